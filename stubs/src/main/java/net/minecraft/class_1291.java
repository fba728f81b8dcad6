// Stand-in for Minecraft's StatusEffect: a category and a colour.
package net.minecraft;

public class class_1291 {
    private final class_4081 category;
    private final int color;

    protected class_1291(class_4081 category, int color) {
        this.category = category;
        this.color = color;
    }

    public boolean method_5573() {
        return category == class_4081.field_18271;
    }

    public class_4081 method_18792() {
        return category;
    }

    public int method_5556() {
        return color;
    }

    public String method_5567() {
        class_2960 id = class_7923.field_41174.method_10221(this);
        return "effect." + id.method_12836() + "." + id.method_12832();
    }
}
