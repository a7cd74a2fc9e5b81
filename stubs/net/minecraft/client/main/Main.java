// Stand-in for the game client's main: calls the entrypoints, starts an integrated server, joins one local player and runs a console at 20 ticks a second.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.fabricmc.loader.Entrypoints;
import net.minecraft.class_2168;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_481;
import net.minecraft.class_490;
import net.minecraft.server.MinecraftServer;

import org.lwjgl.glfw.GLFW;

/**
 * Unlike the real client, which opens a window, input here is text from standard input, taken at
 * most one line per tick: a slash line runs as a command from the local player, click x y clicks
 * the open screen, e opens an inventory when none is shown, and listed key names go to the open
 * screen; the screen's drawn strings print when a new screen appears, or after a line when they
 * change.
 */
public final class Main {
    private static final String END = "\0end";
    private static final Map<String, Integer> KEYS = Map.of("1", GLFW.GLFW_KEY_1, "2", GLFW.GLFW_KEY_2, "left", GLFW.GLFW_KEY_LEFT,
            "right", GLFW.GLFW_KEY_RIGHT, "enter", GLFW.GLFW_KEY_ENTER, "space", GLFW.GLFW_KEY_SPACE, "escape", GLFW.GLFW_KEY_ESCAPE, "e", GLFW.GLFW_KEY_E);
    private final class_310 client;
    private class_437 shown;
    private List<String> shownStrings = List.of();
    private int mouseX = -1;
    private int mouseY = -1;
    private Main(class_310 client) { this.client = client; }
    public static void main(String[] args) throws InterruptedException {
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        String username = "Player";
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--username")) { username = args[i + 1]; }
        }
        Main console = new Main(start(username));
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) { lines.add(line); }
            } catch (java.io.IOException e) { e.printStackTrace(); }
            lines.add(END);
        });
        reader.setDaemon(true);
        reader.start();
        for (long next = System.nanoTime(); ; next += 50_000_000L) {
            tick(console.client);
            console.show(false);
            String line = lines.poll();
            if (END.equals(line)) {
                break;
            } else if (line != null && !line.isBlank()) {
                console.input(line.trim());
                console.show(true);
            }
            Thread.sleep(Math.max(0L, (next + 50_000_000L - System.nanoTime()) / 1_000_000L));
        }
        console.client.disconnect();
    }
    public static class_310 start(String username) {
        Entrypoints.init();
        MinecraftServer server = new MinecraftServer();
        server.start();
        class_310 client = new class_310(server);
        server.method_3760().connect(username, client);
        return client;
    }
    public static void tick(class_310 client) {
        client.server.tick();
        client.tick();
    }
    public static void input(class_310 client, String line) { new Main(client).input(line); }
    private void input(String line) {
        class_437 screen = client.field_1755;
        String[] words = line.split(" ");
        if (line.startsWith("/")) {
            client.server.getCommandManager().execute(new class_2168(client.server, client.networkHandler.serverHandler.player, 4), line);
        } else if (words[0].equals("click") && words.length == 3 && screen != null) {
            mouseX = Integer.parseInt(words[1]);
            mouseY = Integer.parseInt(words[2]);
            screen.method_25402(mouseX, mouseY, GLFW.GLFW_MOUSE_BUTTON_LEFT);
        } else if (line.equals("e") && screen == null) {
            client.method_1507(client.field_1724.method_7337() ? new class_481(client.field_1724) : new class_490(client.field_1724));
        } else if (KEYS.containsKey(line) && screen != null) {
            screen.method_25404(KEYS.get(line), 0, 0);
        } else { System.out.println("[console] not understood here: " + line); }
    }
    private void show(boolean afterInput) {
        class_437 screen = client.field_1755;
        if (screen == null) {
            if (shown != null) { System.out.println("[screen closed]"); }
            shown = null;
            return;
        }
        List<String> strings = client.render(mouseX, mouseY).strings;
        if (screen != shown || afterInput && !strings.equals(shownStrings)) {
            System.out.println("[screen " + screen.getClass().getSimpleName() + "]");
            strings.forEach(string -> System.out.println("  " + string));
            System.out.println("[end of screen]");
        }
        shown = screen;
        shownStrings = strings;
    }
}
