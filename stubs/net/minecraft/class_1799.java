// Stand-in for Minecraft's ItemStack (class_1799): an item, a count and damage.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 EMPTY = new class_1799(null, 0);
    private final class_1792 item;
    private int count;
    private int damage;
    public class_1799(class_1792 item) { this(item, 1); }
    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }
    /**
     * Gives null for EMPTY and the item even at count zero, where Minecraft gives air for any
     * empty stack.
     */
    public class_1792 getItem() { return item; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public boolean method_7960() { return item == null || count <= 0; }
    public boolean method_7986() { return item != null && item.maxDamage() > 0 && damage > 0; }
    public int method_7919() { return damage; }
    public void method_7974(int damage) { this.damage = Math.max(0, damage); }
    public class_2561 method_7954() { return class_2561.method_43470(item == null ? "Air" : item.name()); }
}
