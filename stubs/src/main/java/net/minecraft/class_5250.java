// Stand-in for Minecraft's MutableText: a text whose style can be changed.
package net.minecraft;

import java.util.function.UnaryOperator;

public class class_5250 implements class_2561 {
    private final String string;
    private class_2583 style = class_2583.field_24360;

    class_5250(String string) {
        this.string = string;
    }

    public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) {
        style = styleUpdater.apply(style);
        return this;
    }

    @Override
    public class_2583 method_10866() {
        return style;
    }

    @Override
    public String getString() {
        return string;
    }
}
