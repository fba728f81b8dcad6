// Stand-in for Minecraft's ClientCommandC2SPacket: pressing or releasing the sneak key, starting to sprint.
package net.minecraft;

public record class_2848(class_1297 entity, class_2849 mode) {
    public enum class_2849 {
        field_12979, field_12984, field_12981
    }

    public class_2849 method_12365() {
        return mode;
    }
}
