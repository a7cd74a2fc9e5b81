// Stand-in for Minecraft's EntityAttribute (class_1320): a default value and its bounds.
package net.minecraft;

public record class_1320(String name, double defaultValue, double min, double max) {
}
