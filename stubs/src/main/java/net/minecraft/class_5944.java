// Stand-in for Minecraft's ShaderProgram.
package net.minecraft;

public record class_5944(String name) {
}
