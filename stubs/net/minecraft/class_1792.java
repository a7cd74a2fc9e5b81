// Stand-in for Minecraft's Item (class_1792): a name, a stack size and a durability.
package net.minecraft;

public record class_1792(String name, int maxCount, int maxDamage) {
    public class_1792(String name) { this(name, 64, 0); }
}
