// Stand-in for Minecraft's LivingEntity (class_1309): health, attributes, status effects, equipment, damage and fall damage.
package net.minecraft;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public class class_1309 extends class_1297 {
    private final Map<class_1320, class_1324> attributes = new LinkedHashMap<>();
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final class_5819 random = new class_5819();
    private float health;
    public class_1309(class_1937 world) {
        super(world);
        for (class_1320 attribute : new class_1320[] {class_5134.field_23716, class_5134.field_23719, class_5134.field_23721, class_5134.field_23724, class_5134.field_23726}) {
            attributes.put(attribute, new class_1324(attribute));
        }
        health = method_6063();
    }
    public class_1324 method_5996(class_1320 attribute) { return attributes.get(attribute); }
    public float method_6032() { return health; }
    public float method_6063() { return (float) method_5996(class_5134.field_23716).getValue(); }
    public void method_6033(float health) { this.health = Math.max(0.0F, Math.min(health, method_6063())); }
    public void method_6025(float amount) {
        if (health > 0.0F) { method_6033(health + amount); }
    }
    public boolean method_29504() { return health <= 0.0F; }
    @Override
    public boolean method_5805() { return super.method_5805() && !method_29504(); }
    public class_5819 method_6051() { return random; }
    public class_1293 method_6112(class_1291 effect) { return effects.get(effect); }
    public boolean method_6092(class_1293 effect) {
        // Any effect of the same type is replaced outright, while the game's living entity keeps
        // the stronger or longer one.
        effects.put(effect.getEffectType(), effect);
        return true;
    }
    public boolean method_6016(class_1291 effect) { return effects.remove(effect) != null; }
    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.EMPTY); }
    public void equipStack(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }
    public class_1799 method_6047() { return method_6118(class_1304.field_6173); }
    public boolean method_18395(class_1309 target) { return target.method_5805(); }
    public int method_23329(float fallDistance, float damageMultiplier) { return (int) Math.ceil((fallDistance - 3.0F) * damageMultiplier); }
    @Override
    protected void land(float distance) {
        int damage = method_23329(distance, 1.0F);
        if (damage > 0) { method_5643(new class_1282(class_8111.FALL), damage); }
    }
    public boolean method_5643(class_1282 source, float amount) {
        if (world.field_9236 || method_29504() || !ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) {
            return false;
        }
        // The full amount is taken from health, with no armour, resistance or hurt cooldown, all
        // of which the game's damage applies.
        method_6033(health - amount);
        return true;
    }
    @Override
    public void tick() {
        super.tick();
        effects.values().removeIf(effect -> !effect.tick());
    }
}
