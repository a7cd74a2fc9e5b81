// Stand-in for Minecraft's PlayerEntity (class_1657): inventory, abilities, hunger, experience levels, item drops and its NBT.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_1657 extends class_1309 {
    public final String name;
    public boolean spectator;
    public int experienceLevel;
    private final class_1661 inventory = new class_1661();
    private final class_1656 abilities = new class_1656();
    private final class_1702 hungerManager = new class_1702();
    public class_1657(class_1937 world, String name) {
        super(world);
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        method_5996(class_5134.field_23719).setBaseValue(0.1);
        method_5996(class_5134.field_23721).setBaseValue(1.0);
    }
    @Override
    public class_2561 method_5476() { return class_2561.method_43470(name); }
    public boolean method_7340() { return false; }
    public boolean method_7337() { return abilities.field_7477; }
    public boolean method_7325() { return spectator; }
    public class_1661 method_31548() { return inventory; }
    public class_1656 method_31549() { return abilities; }
    public class_1702 method_7344() { return hungerManager; }
    public void method_7322(float exhaustion) { hungerManager.addExhaustion(exhaustion); }
    public void method_7316(int levels) { experienceLevel = Math.max(0, experienceLevel + levels); }
    public boolean method_7270(class_1799 stack) { return inventory.insertStack(stack); }
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) { return method_7329(stack, false, retainOwnership); }
    public class_1542 method_7329(class_1799 stack, boolean throwRandomly, boolean retainOwnership) {
        if (stack.method_7960()) { return null; }
        // The drop gets no velocity and no thrower, unlike the game's, which tosses it forward,
        // though the 40-tick pickup delay matches.
        class_1542 item = new class_1542(world, method_23317(), method_23320() - 0.3, method_23321(), stack);
        item.pickupDelay = 40;
        world.method_8649(item);
        return item;
    }
    public void method_7353(class_2561 message, boolean overlay) {
    }
    @Override
    public class_1799 method_6118(class_1304 slot) {
        return switch (slot) {
            case field_6173 -> inventory.main.get(inventory.field_7545);
            case field_6171 -> inventory.offHand;
            default -> inventory.armor.get(slot.armorIndex);
        };
    }
    @Override
    public void equipStack(class_1304 slot, class_1799 stack) {
        switch (slot) {
            case field_6173 -> inventory.main.set(inventory.field_7545, stack);
            case field_6171 -> inventory.offHand = stack;
            default -> inventory.armor.set(slot.armorIndex, stack);
        }
    }
    @Override
    public Iterable<class_1799> method_5661() { return inventory.armor; }
    /**
     * Tools, enchantments, haste and water are ignored, and only the game's division by five when
     * off the ground remains.
     */
    public float method_7351(class_2680 state) { return method_24828() ? 1.0F : 0.2F; }
    /**
     * Only XpLevel is written and read here, while the game's player saves far more.
     */
    public void method_5652(class_2487 nbt) { nbt.method_10566("XpLevel", class_2497.of(experienceLevel)); }
    public void method_5749(class_2487 nbt) {
        if (nbt.method_10580("XpLevel") instanceof class_2497 level) { experienceLevel = level.intValue(); }
    }
    @Override
    public void tick() {
        super.tick();
        hungerManager.update();
    }
}
