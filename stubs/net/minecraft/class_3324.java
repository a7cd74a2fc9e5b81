// Stand-in for Minecraft's PlayerManager (class_3324): connects, saves and respawns players; keeps each leaver's NBT by UUID.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    /**
     * Leavers' data lives only in this map for the run, whereas Minecraft's PlayerManager writes
     * player data to files in the world.
     */
    public final Map<UUID, class_2487> saved = new HashMap<>();
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();
    public class_3324(MinecraftServer server) { this.server = server; }
    public List<class_3222> method_14571() { return players; }
    public class_3222 connect(String name, class_310 client) {
        class_3222 player = new class_3222(server.getOverworld(), name);
        class_2487 nbt = saved.get(player.method_5667());
        if (nbt != null) { player.method_5749(nbt); }
        class_3244 handler = new class_3244(server, player, client);
        player.field_13987 = handler;
        players.add(player);
        server.getOverworld().method_8649(player);
        if (client != null) { client.joined(handler); }
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, null, server);
        return player;
    }
    public void disconnect(class_3222 player) {
        class_2487 nbt = new class_2487();
        player.method_5652(nbt);
        saved.put(player.method_5667(), nbt);
        players.remove(player);
        server.getOverworld().entities.remove(player);
    }
    /**
     * Only the creative flag and spectator state carry over here; Minecraft's respawn copies
     * further player state through copyFrom.
     */
    public class_3222 respawnPlayer(class_3222 old, boolean alive) {
        class_3222 fresh = new class_3222(server.getOverworld(), old.name);
        fresh.method_31549().field_7477 = old.method_31549().field_7477;
        fresh.spectator = old.spectator;
        class_3244 handler = old.field_13987;
        fresh.field_13987 = handler;
        handler.player = fresh;
        ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(old, fresh, alive);
        players.set(players.indexOf(old), fresh);
        server.getOverworld().entities.remove(old);
        server.getOverworld().method_8649(fresh);
        if (handler.client != null) { handler.client.respawned(fresh); }
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(old, fresh, alive);
        return fresh;
    }
}
