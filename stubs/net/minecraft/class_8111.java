// Stand-in for Minecraft's DamageTypes (class_8111): the damage type keys the mod and the stand-in game use.
package net.minecraft;

public final class class_8111 {
    public static final class_2960 field_42347 = new class_2960("minecraft", "out_of_world");
    public static final class_2960 field_44869 = new class_2960("minecraft", "generic_kill");
    public static final class_2960 FALL = new class_2960("minecraft", "fall");
    public static final class_2960 GENERIC = new class_2960("minecraft", "generic");
}
