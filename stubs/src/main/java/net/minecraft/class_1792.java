// Stand-in for Minecraft's Item: its settings, glint, tooltip and use.
package net.minecraft;

import java.util.List;

public class class_1792 {
    private final int maxCount;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
    }

    public int method_7882() {
        return maxCount;
    }

    /**
     * Always false here; in the game an enchanted stack shows the glint.
     */
    public boolean method_7886(class_1799 stack) {
        return false;
    }

    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {
    }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.method_22430(user.method_5998(hand));
    }

    public static class class_1793 {
        private int maxCount = 64;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }
    }
}
