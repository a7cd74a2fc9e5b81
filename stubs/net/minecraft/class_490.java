// Stand-in for Minecraft's InventoryScreen (class_490): the 176-pixel panel with its recipe book button.
package net.minecraft;

public class class_490 extends class_437 {
    private final class_507 recipeBook = new class_507();
    public class_490(class_1657 player) { super(class_2561.method_43470("Crafting")); }
    @Override
    protected void method_25426() {
        method_37063(new class_4185((field_22789 - 176) / 2 + 104, field_22790 / 2 - 22, 20, 18, class_2561.method_43473(),
                button -> recipeBook.toggleOpen(), supplier -> supplier.get()));
    }
    public class_507 method_2659() { return recipeBook; }
}
