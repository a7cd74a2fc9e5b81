// Stand-in for Minecraft's DrawContext (class_332): draws nothing, keeps each string that a call draws.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> strings = new ArrayList<>();
    private final class_4587 matrices = new class_4587();
    public class_4587 method_51448() { return matrices; }
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }
    public void method_51737(int x1, int y1, int x2, int y2, int z, int color) {
    }
    public void method_25296(int x1, int y1, int x2, int y2, int colorStart, int colorEnd) {
    }
    public void method_51427(class_1799 stack, int x, int y) {
    }
    public int method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        if (!text.isEmpty()) {
            strings.add(text);
        }
        return x + renderer.method_1727(text);
    }
    public int method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        return method_51433(renderer, text.getString(), x, y, color, shadow);
    }
    public int method_51430(class_327 renderer, class_5481 text, int x, int y, int color, boolean shadow) {
        return method_51433(renderer, text.string(), x, y, color, shadow);
    }
    public void method_35719(class_327 renderer, class_5481 text, int centerX, int y, int color) {
        method_51430(renderer, text, centerX - renderer.method_1727(text.string()) / 2, y, color, true);
    }
    /**
     * Tooltip text is recorded whole, even when empty, and x and y are ignored; Minecraft draws it
     * in a box near that point.
     */
    public void method_51438(class_327 renderer, class_2561 text, int x, int y) { strings.add(text.getString()); }
}
