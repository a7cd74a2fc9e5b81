// Stand-in for Minecraft's OrderedText (class_5481): carries the string it shows.
package net.minecraft;

public record class_5481(String string) {
}
