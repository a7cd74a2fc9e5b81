// Stand-in for Minecraft's DamageSource (class_1282): the damage type it is of.
package net.minecraft;

public record class_1282(class_2960 type) {
    public boolean method_49708(class_2960 key) { return type.equals(key); }
}
