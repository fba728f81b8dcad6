// Stand-in for Minecraft's Screen: a title, its size, and the input and drawing calls the client makes.
package net.minecraft;

public abstract class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        // A new text renderer on each call, where Minecraft's Screen takes the client's shared
        // one.
        field_22793 = new class_327();
        field_22789 = width;
        field_22790 = height;
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25393() {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public void method_16014(double mouseX, double mouseY) {
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean method_25401(double mouseX, double mouseY, double amount) {
        return false;
    }

    public boolean method_25421() {
        return true;
    }
}
