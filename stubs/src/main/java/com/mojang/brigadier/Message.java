// Stand-in for Brigadier's Message: anything with a plain string.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
