// Stand-in for Minecraft's DeathScreen (class_418): "You Died!" and a respawn button; enter respawns too.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_418 extends class_437 {
    public class_418() { super(class_2561.method_43470("You Died!")); }
    @Override
    protected void method_25426() {
        // Only a respawn button, active at once; Minecraft's death screen adds a title-screen
        // button and enables both after a short delay.
        method_37063(new class_4185(field_22789 / 2 - 100, field_22790 / 4 + 72, 200, 20, class_2561.method_43470("Respawn"),
                button -> field_22787.requestRespawn(), supplier -> supplier.get()));
    }
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_51439(field_22793, field_22785, field_22789 / 2, 30, 0xFFFFFF, true);
        super.method_25394(context, mouseX, mouseY, delta);
    }
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ENTER) {
            field_22787.requestRespawn();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }
    @Override
    public boolean method_25422() { return false; }
}
