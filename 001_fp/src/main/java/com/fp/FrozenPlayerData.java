package com.fp;

/**
 * One frozen player's tally: when the freeze started (world time in ticks), the health it started
 * with, and the damage and healing taken since.
 */
class FrozenPlayerData {
    /**
     * World time in ticks when the freeze began.
     */
    long startTime;
    float frozenHealth;
    /**
     * A hit that would kill adds only the health it met.
     */
    float pendingDamage = 0.0f;
    float pendingHealing = 0.0f;
}
