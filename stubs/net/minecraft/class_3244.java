// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244): joins a server player to its local client (null for a player with no modded client).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3244 {
    public final MinecraftServer server;
    public final class_310 client;
    public class_3222 player;
    public class_3244(MinecraftServer server, class_3222 player, class_310 client) {
        this.server = server;
        this.player = player;
        this.client = client;
    }
    public class_3222 method_32311() { return player; }
}
