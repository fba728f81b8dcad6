// Stand-in for Minecraft's GameRenderer: the shaders that the mods set.
package net.minecraft;

public class class_757 {
    private static final class_5944 POSITION_COLOR_TEX = new class_5944("position_color_tex");
    private static final class_5944 POSITION_TEX = new class_5944("position_tex");

    public static class_5944 method_34541() {
        return POSITION_COLOR_TEX;
    }

    public static class_5944 method_34542() {
        return POSITION_TEX;
    }
}
