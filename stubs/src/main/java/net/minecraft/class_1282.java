// Stand-in for Minecraft's DamageSource: a damage type, its message id and its tags.
package net.minecraft;

public class class_1282 {
    private final class_8110 type;

    public class_1282(class_8110 type) {
        this.type = type;
    }

    public String method_5525() {
        return type.msgId();
    }

    public boolean method_48789(class_6862<class_8110> tag) {
        return tag.contains(type.id());
    }
}
