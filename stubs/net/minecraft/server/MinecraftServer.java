// Stand-in for Minecraft's integrated server: one world, its players, game rules and commands; a tick runs queued tasks, the world, then END_SERVER_TICK.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1928;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

public class MinecraftServer {
    public final List<String> console = new ArrayList<>();
    private final class_3218 world = new class_3218(this);
    private final class_3324 playerManager = new class_3324(this);
    private final class_1928 gameRules = new class_1928();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private class_2170 commandManager;
    public void start() {
        commandManager = new class_2170(class_2170.class_5364.INTEGRATED);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }
    public class_3218 getOverworld() { return world; }
    public class_3324 method_3760() { return playerManager; }
    public class_1928 method_3767() { return gameRules; }
    public class_2170 getCommandManager() { return commandManager; }
    public class_2168 getCommandSource() { return new class_2168(this, null, 4); }
    public void execute(Runnable task) { tasks.add(task); }
    /**
     * Ticks happen only when the caller calls this; there is no server thread or tick loop of its
     * own, unlike Minecraft's server.
     */
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
        world.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
    public void log(String line) {
        console.add(line);
        System.out.println("[server] " + line);
    }
}
