// Stand-in for Minecraft's ClientPlayerEntity (class_746): the local player on the client, mirroring the server's health, mode and sneaking.
package net.minecraft;

public class class_746 extends class_1657 {
    public class_746(class_1937 world, String name) { super(world, name); }
    @Override
    public boolean method_7340() { return true; }
    public void sync(class_3222 player) {
        method_6033(player.method_6032());
        method_31549().field_7477 = player.method_7337();
        spectator = player.spectator;
        setSneaking(player.method_5715());
    }
}
