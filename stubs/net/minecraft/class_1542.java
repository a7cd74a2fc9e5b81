// Stand-in for Minecraft's ItemEntity (class_1542): a dropped stack with a pickup delay.
package net.minecraft;

public class class_1542 extends class_1297 {
    public int pickupDelay;
    private final class_1799 stack;
    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(world);
        this.stack = stack;
        this.width = 0.25F;
        this.height = 0.25F;
        method_24203(x, y, z);
    }
    public class_1799 getStack() { return stack; }
    public boolean method_6977() { return pickupDelay > 0; }
    @Override
    public void tick() {
        super.tick();
        // This also counts down from 32767, a value the game's item entity keeps fixed so the item
        // is never picked up.
        if (pickupDelay > 0) { pickupDelay--; }
    }
}
