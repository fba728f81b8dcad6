// Stand-in for Minecraft's Box: an axis-aligned box.
package net.minecraft;

public class class_238 {
    public final double field_1323, field_1322, field_1321, field_1320, field_1325, field_1324;

    /**
     * Corners are kept as passed; the game's box orders them so each minimum is below its maximum.
     */
    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        field_1323 = x1;
        field_1322 = y1;
        field_1321 = z1;
        field_1320 = x2;
        field_1325 = y2;
        field_1324 = z2;
    }

    public class_238 method_1014(double value) {
        return new class_238(field_1323 - value, field_1322 - value, field_1321 - value,
                field_1320 + value, field_1325 + value, field_1324 + value);
    }

    public boolean method_994(class_238 box) {
        return field_1323 < box.field_1320 && field_1320 > box.field_1323 && field_1322 < box.field_1325
                && field_1325 > box.field_1322 && field_1321 < box.field_1324 && field_1324 > box.field_1321;
    }
}
