// Stand-in for Minecraft's DamageType: its id and message id.
package net.minecraft;

public record class_8110(class_2960 id, String msgId) {
}
