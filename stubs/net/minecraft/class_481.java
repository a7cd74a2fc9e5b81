// Stand-in for Minecraft's CreativeInventoryScreen (class_481): the 195-pixel creative panel.
package net.minecraft;

public class class_481 extends class_437 {
    public class_481(class_1657 player) { super(class_2561.method_43470("Creative Inventory")); }
}
