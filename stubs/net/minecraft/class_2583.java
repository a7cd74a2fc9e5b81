// Stand-in for Minecraft's Style (class_2583): a colour and a formatting.
package net.minecraft;

public record class_2583(Integer color, class_124 formatting) {
    public static final class_2583 EMPTY = new class_2583(null, null);
    public class_2583 method_36139(int rgb) { return new class_2583(rgb, formatting); }
    public class_2583 withFormatting(class_124 formatting) { return new class_2583(color, formatting); }
}
