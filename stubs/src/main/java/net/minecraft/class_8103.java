// Stand-in for Minecraft's DamageTypeTags: the tags that the mods name (ids chosen for the stand-in).
package net.minecraft;

public class class_8103 {
    public static final class_6862<class_8110> field_42246 = tag("witch_resistant_to");
    public static final class_6862<class_8110> field_42252 = tag("avoids_guardian_thorns");
    public static final class_6862<class_8110> field_42249 = tag("wither_immune_to");
    public static final class_6862<class_8110> field_42253 = tag("no_impact");
    public static final class_6862<class_8110> field_42248 = tag("no_anger");

    private static class_6862<class_8110> tag(String path) {
        return new class_6862<>(new class_2960(path));
    }
}
