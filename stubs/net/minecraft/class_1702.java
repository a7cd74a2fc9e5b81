// Stand-in for Minecraft's HungerManager (class_1702): food, saturation and exhaustion, each 4 exhaustion costing a point.
package net.minecraft;

public class class_1702 {
    private int foodLevel = 20;
    private float saturation = 5.0F;
    private float exhaustion;
    public int method_7586() { return foodLevel; }
    public void method_7580(int foodLevel) { this.foodLevel = foodLevel; }
    public float getExhaustion() { return exhaustion; }
    public void addExhaustion(float amount) { exhaustion = Math.min(exhaustion + amount, 40.0F); }
    /**
     * Only drains food here; Minecraft's update also heals, deals starvation damage and spares
     * food on Peaceful.
     */
    void update() {
        if (exhaustion > 4.0F) {
            exhaustion -= 4.0F;
            if (saturation > 0.0F) {
                saturation = Math.max(saturation - 1.0F, 0.0F);
            } else { foodLevel = Math.max(foodLevel - 1, 0); }
        }
    }
}
