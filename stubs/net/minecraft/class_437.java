// Stand-in for Minecraft's Screen (class_437): drawable button children, background then children when rendered, clicks to the child under the mouse, escape to close.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

public class class_437 {
    protected final class_2561 field_22785;
    public int field_22789;
    public int field_22790;
    protected class_310 field_22787;
    protected class_327 field_22793;
    private final List<class_4185> children = new ArrayList<>();
    protected class_437(class_2561 title) { this.field_22785 = title; }
    public final void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        method_25426();
    }
    protected void method_25426() {
    }
    protected <T extends class_4185> T method_37063(T child) {
        children.add(child);
        return child;
    }
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_4185 child : children) { child.method_25394(context, mouseX, mouseY, delta); }
    }
    /**
     * Draws no background here; Minecraft dims or fills behind the screen.
     */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE && method_25422()) {
            method_25419();
            return true;
        }
        return false;
    }
    /**
     * Only the first child under the mouse gets the click, even if it declines; Minecraft offers
     * it to each child in turn until one handles it.
     */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_4185 child : children) {
            if (child.isMouseOver(mouseX, mouseY)) { return child.method_25402(mouseX, mouseY, button); }
        }
        return false;
    }
    public boolean method_25406(double mouseX, double mouseY, int button) { return false; }
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) { return false; }
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) { return false; }
    public void method_16014(double mouseX, double mouseY) {
    }
    public boolean method_25421() { return true; }
    public boolean method_25422() { return true; }
    public void method_25419() { field_22787.method_1507(null); }
}
