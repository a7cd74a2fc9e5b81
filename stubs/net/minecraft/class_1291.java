// Stand-in for Minecraft's StatusEffect (class_1291): its name.
package net.minecraft;

public record class_1291(String name) {
}
