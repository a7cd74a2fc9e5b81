// Stand-in for Minecraft's ServerPlayerEntity (class_3222): a player on the server with its connection; messages go to its client.
package net.minecraft;

public class class_3222 extends class_1657 {
    public class_3244 field_13987;
    public class_3222(class_3218 world, String name) { super(world, name); }
    public class_3218 method_51469() { return (class_3218) world; }
    public void method_43496(class_2561 message) { method_7353(message, false); }
    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        if (field_13987 != null && field_13987.client != null) { field_13987.client.receiveMessage(message, overlay); }
    }
}
