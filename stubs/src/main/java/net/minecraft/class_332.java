// Stand-in for Minecraft's DrawContext: draws nothing, records the text and items it is asked to draw.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> texts = new ArrayList<>();
    public final List<class_1799> items = new ArrayList<>();
    private final class_4587 matrices = new class_4587();

    public class_4587 method_51448() {
        return matrices;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        texts.add(text.getString());
    }

    public int method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        texts.add(text.getString());
        // Both text calls return x as given, where Minecraft's DrawContext returns the x just past
        // the drawn text.
        return x;
    }

    public int method_25303(class_327 renderer, String text, int x, int y, int color) {
        texts.add(text);
        return x;
    }

    public void method_51427(class_1799 stack, int x, int y) {
        items.add(stack);
    }

    public void method_51431(class_327 renderer, class_1799 stack, int x, int y) {
    }

    public void method_51446(class_327 renderer, class_1799 stack, int x, int y) {
    }
}
