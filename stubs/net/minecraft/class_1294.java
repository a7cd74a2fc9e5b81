// Stand-in for Minecraft's StatusEffects (class_1294): the effects the mod names.
package net.minecraft;

public final class class_1294 {
    /**
     * Effects here are records compared by name, while the game's effects are single registered
     * objects compared by identity.
     */
    public static final class_1291 field_5925 = new class_1291("night_vision");
    public static final class_1291 field_5918 = new class_1291("fire_resistance");
    public static final class_1291 field_5900 = new class_1291("dolphins_grace");
    public static final class_1291 field_16595 = new class_1291("bad_omen");
    public static final class_1291 field_5912 = new class_1291("glowing");
    public static final class_1291 field_5898 = new class_1291("absorption");
    public static final class_1291 field_5903 = new class_1291("hunger");
    public static final class_1291 field_5899 = new class_1291("poison");
    public static final class_1291 field_5916 = new class_1291("nausea");
    public static final class_1291 field_5902 = new class_1291("levitation");
    public static final class_1291 field_38092 = new class_1291("darkness");
}
