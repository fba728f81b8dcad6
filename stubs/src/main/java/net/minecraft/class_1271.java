// Stand-in for Minecraft's TypedActionResult: success or pass, and a value.
package net.minecraft;

public record class_1271<T>(boolean success, T value) {
    public static <T> class_1271<T> method_22427(T value) {
        return new class_1271<>(true, value);
    }

    public static <T> class_1271<T> method_22430(T value) {
        return new class_1271<>(false, value);
    }
}
