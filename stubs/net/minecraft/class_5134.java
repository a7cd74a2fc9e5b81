// Stand-in for Minecraft's EntityAttributes (class_5134): the attributes the mod changes.
package net.minecraft;

/**
 * Only these five attributes exist here; Minecraft's EntityAttributes has many more.
 */
public final class class_5134 {
    public static final class_1320 field_23716 = new class_1320("generic.max_health", 20.0, 1.0, 1024.0);
    public static final class_1320 field_23719 = new class_1320("generic.movement_speed", 0.7, 0.0, 1024.0);
    public static final class_1320 field_23721 = new class_1320("generic.attack_damage", 2.0, 0.0, 2048.0);
    public static final class_1320 field_23724 = new class_1320("generic.armor", 0.0, 0.0, 30.0);
    public static final class_1320 field_23726 = new class_1320("generic.luck", 0.0, -1024.0, 1024.0);
}
