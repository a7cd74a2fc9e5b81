// Stand-in for Minecraft's MinecraftClient (class_310): the local player, its screen and chat, tasks run on the client tick, a 480 x 270 scaled window.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static class_310 instance;
    public final MinecraftServer server;
    public final List<String> messages = new ArrayList<>();
    public final class_327 field_1772 = new class_327();
    public class_746 field_1724;
    public class_437 field_1755;
    public class_634 networkHandler;
    public int width = 480;
    public int height = 270;
    private final class_1144 soundManager = new class_1144();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final class_1937 world = new class_1937(null, true);
    public class_310(MinecraftServer server) {
        this.server = server;
        instance = this;
    }
    public static class_310 method_1551() { return instance; }
    public class_1144 method_1483() { return soundManager; }
    /**
     * Always queues until the next tick; Minecraft runs the task at once when called on its own
     * thread with nothing queued.
     */
    public void execute(Runnable task) { tasks.add(task); }
    public void method_1507(class_437 screen) {
        if (screen == null && field_1724 != null && field_1724.method_29504()) { screen = new class_418(); }
        // The previous screen's removed hook is not called here, unlike Minecraft.
        field_1755 = screen;
        if (screen != null) {
            screen.init(this, width, height);
            ScreenEvents.AFTER_INIT.invoker().afterInit(this, screen, width, height);
        }
    }
    public void joined(class_3244 handler) {
        networkHandler = new class_634(handler);
        respawned(handler.player);
    }
    public void respawned(class_3222 player) {
        field_1724 = new class_746(world, player.name);
        field_1724.sync(player);
        if (field_1755 instanceof class_418) { method_1507(null); }
    }
    public void requestRespawn() {
        class_3222 player = networkHandler.serverHandler.player;
        server.execute(() -> server.method_3760().respawnPlayer(player, false));
    }
    public void tick() {
        if (networkHandler != null) {
            field_1724.sync(networkHandler.serverHandler.player);
            if (field_1724.method_29504() && !(field_1755 instanceof class_418)) { method_1507(new class_418()); }
        }
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }
    public class_332 render(int mouseX, int mouseY) {
        class_332 context = new class_332();
        if (field_1755 != null) {
            field_1755.method_25394(context, mouseX, mouseY, 0.0F);
            ScreenEvents.afterRender(field_1755).invoker().afterRender(field_1755, context, mouseX, mouseY, 0.0F);
        }
        return context;
    }
    public void receiveMessage(class_2561 message, boolean overlay) {
        String line = (overlay ? "[overlay] " : "[chat] ") + message.getString();
        messages.add(line);
        System.out.println(line);
    }
    public void disconnect() {
        if (networkHandler != null) {
            ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(networkHandler, this);
            server.method_3760().disconnect(networkHandler.serverHandler.player);
            networkHandler = null;
            field_1724 = null;
            field_1755 = null;
        }
    }
}
