// Stand-in for Minecraft's ButtonWidget (class_4185): bounds, message, active flag, hover from the mouse, and a press action run on click.
package net.minecraft;

import java.util.function.Supplier;

public class class_4185 {
    public boolean field_22763 = true;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final class_4241 onPress;
    private class_2561 message;
    private boolean hovered;
    /**
     * The narration supplier is dropped here.
     */
    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, class_7841 narrationSupplier) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
        this.onPress = onPress;
    }
    public int method_46426() { return x; }
    public int method_46427() { return y; }
    public int method_25368() { return width; }
    public int method_25364() { return height; }
    public class_2561 method_25369() { return message; }
    public void method_25355(class_2561 message) { this.message = message; }
    public boolean method_49606() { return hovered; }
    /**
     * Focus is never set here, unlike Minecraft's widgets, which track keyboard focus.
     */
    public boolean method_25370() { return false; }
    public boolean method_25367() { return hovered || method_25370(); }
    public boolean isMouseOver(double mouseX, double mouseY) { return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height; }
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        hovered = isMouseOver(mouseX, mouseY);
        method_48579(context, mouseX, mouseY, delta);
    }
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // Only the message is drawn, at the top-left corner; Minecraft draws the button texture
        // with the message centred.
        context.method_51439(class_310.method_1551().field_1772, message, x, y, 0xFFFFFF, true);
    }
    public void method_25354(class_1144 soundManager) { soundManager.method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F)); }
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!field_22763 || button != 0 || !isMouseOver(mouseX, mouseY)) { return false; }
        method_25354(class_310.method_1551().method_1483());
        onPress.onPress(this);
        return true;
    }
    public interface class_4241 { void onPress(class_4185 button); }
    public interface class_7841 { class_5250 createNarrationMessage(Supplier<class_5250> textSupplier); }
}
