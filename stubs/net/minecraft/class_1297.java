// Stand-in for Minecraft's Entity (class_1297): position, velocity, age, air, fire and falling onto the fixed ground.
package net.minecraft;

import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_1297 {
    public int field_6012;
    public boolean field_6037;
    public float fallDistance;
    public int fireTicks;
    protected class_1937 world;
    protected UUID uuid = UUID.randomUUID();
    protected float width = 0.6F;
    protected float height = 1.8F;
    protected float stepHeight = 0.6F;
    private class_243 pos = new class_243(0, class_1937.GROUND, 0);
    private class_243 velocity = class_243.ZERO;
    private int air = 300;
    private boolean sneaking;
    public class_1297(class_1937 world) { this.world = world; }
    public class_1937 method_37908() { return world; }
    public MinecraftServer method_5682() { return world.server; }
    public UUID method_5667() { return uuid; }
    public class_2561 method_5476() { return class_2561.method_43470(getClass().getSimpleName()); }
    public boolean method_5805() { return true; }
    public class_243 method_19538() { return pos; }
    public void method_33574(class_243 pos) { this.pos = pos; }
    public void method_24203(double x, double y, double z) { method_33574(new class_243(x, y, z)); }
    public double method_23317() { return pos.field_1352; }
    /**
     * Eye height is always 0.85 of height here, so a player's eyes sit 1.53 above its feet rather
     * than the game's 1.62.
     */
    public double method_23320() { return pos.field_1351 + height * 0.85F; }
    public double method_23321() { return pos.field_1350; }
    public int method_31477() { return method_24515().method_10263(); }
    public int method_31479() { return method_24515().method_10260(); }
    public class_2338 method_24515() { return class_2338.method_49637(pos.field_1352, pos.field_1351, pos.field_1350); }
    public float method_17682() { return height; }
    public class_238 method_5829() {
        return new class_238(pos.field_1352 - width / 2, pos.field_1351, pos.field_1350 - width / 2,
                pos.field_1352 + width / 2, pos.field_1351 + height, pos.field_1350 + width / 2);
    }
    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 velocity) { this.velocity = velocity; }
    public void method_5762(double x, double y, double z) { velocity = velocity.method_1031(x, y, z); }
    public boolean method_24828() { return pos.field_1351 <= class_1937.GROUND; }
    public boolean method_5715() { return sneaking; }
    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }
    public float method_49476() { return stepHeight; }
    public int method_5669() { return air; }
    public int method_5748() { return 300; }
    public void method_5855(int air) { this.air = air; }
    public boolean method_5721() { return world.method_8419() && world.method_8311(method_24515()); }
    public void method_5639(int seconds) { fireTicks = Math.max(fireTicks, seconds * 20); }
    public Iterable<class_1799> method_5661() { return List.of(); }
    /**
     * Every entity moves by its full velocity each tick, with no gravity, drag or block collision,
     * and is stopped only by the flat ground at class_1937.GROUND.
     */
    public void tick() {
        field_6012++;
        if (fireTicks > 0) { fireTicks--; }
        double y = pos.field_1351 + velocity.field_1351;
        fallDistance = velocity.field_1351 < 0 ? fallDistance - (float) velocity.field_1351 : 0;
        pos = new class_243(pos.field_1352 + velocity.field_1352, Math.max(y, class_1937.GROUND), pos.field_1350 + velocity.field_1350);
        if (y <= class_1937.GROUND && velocity.field_1351 < 0) {
            velocity = new class_243(velocity.field_1352, 0, velocity.field_1350);
            land(fallDistance);
            fallDistance = 0;
        }
    }
    protected void land(float distance) {
    }
}
