// Stand-in for Minecraft's TextRenderer (class_327): 6 pixels a character, lines wrapped at word breaks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Every character counts as 6 pixels here, unlike Minecraft, whose font gives each glyph its own
 * width.
 */
public class class_327 {
    private static final int CHAR_W = 6;
    public int method_1727(String text) { return text.length() * CHAR_W; }
    public int method_27525(class_2561 text) { return method_1727(text.getString()); }
    public String method_27523(String text, int width) { return text.substring(0, Math.max(0, Math.min(text.length(), width / CHAR_W))); }
    public List<class_5481> method_1728(class_2561 text, int width) {
        List<class_5481> lines = new ArrayList<>();
        String line = "";
        for (String word : text.getString().split(" ")) {
            String joined = line.isEmpty() ? word : line + " " + word;
            if (!line.isEmpty() && method_1727(joined) > width) {
                lines.add(new class_5481(line));
                line = word;
            } else { line = joined; }
        }
        lines.add(new class_5481(line));
        return lines;
    }
}
