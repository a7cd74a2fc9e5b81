package com.welvenor.wouldyouprefer;

import com.welvenor.wouldyouprefer.choice.Choice;

import net.minecraft.class_2477;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;

/** Starts the game as the start command does, and drives it tick by tick without waiting. */
abstract class GameTestBase {
    /**
     * Each start() replaces the client and with it the server and the player.
     */
    protected class_310 client;

    protected void start(String username) {
        client = Main.start(username);
    }

    protected MinecraftServer server() {
        return client.server;
    }

    protected class_3222 player() {
        // The server-side player, reached through the client's connection. It is a new object
        // after respawn or rejoin, so call this again rather than keeping the old one.
        return client.networkHandler.serverHandler.player;
    }

    /**
     * Each step advances the client and server by one tick, with no real waiting.
     */
    protected void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            Main.tick(client);
        }
    }

    /** A console line, as typed at the start command. */
    protected void type(String line) {
        Main.input(client, line);
    }

    protected static String name(Choice choice) {
        // Resolves the translation key the same way chat and screens render it, so tests can match
        // the shown text.
        return class_2477.method_10517().get(choice.translationKey());
    }
}
