package com.mods.example;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Starts the stand-in game with both mods loaded, has Steve (op) and Alex join, and has Steve type
 * one command of each mod.
 */
public class Example {
    public static void main(String[] args) {
        MinecraftServer server = MinecraftServer.start();
        class_3222 steve = server.join("Steve", 4, 0, 0, 0);
        class_3222 alex = server.join("Alex", 0, 3, 0, 0);
        server.tick();

        System.out.println("Steve types /fp Alex: " + server.command(steve, "fp Alex"));
        alex.hit("generic", 6);
        // 200 ticks settle the freeze: the 6 held lands as true damage, leaving Alex at 14.
        server.tick(200);
        System.out.println("Alex after the freeze: health " + alex.method_6032());

        // Alex is the nearest player, so he loses 5 more.
        System.out.println("Steve types /nortaza sacrifice: " + server.command(steve, "nortaza sacrifice"));
        System.out.println("Alex after the sacrifice: health " + alex.method_6032());
        System.exit(0);
    }
}
