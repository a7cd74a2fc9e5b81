// Stand-in for Minecraft's ServerCommandSource (class_2168): who runs a command, at which permission level, and where its feedback goes.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 implements class_2172 {
    private static final SimpleCommandExceptionType REQUIRES_PLAYER =
            new SimpleCommandExceptionType(class_2561.method_43470("A player is required to run this command here"));
    private final MinecraftServer server;
    private final class_3222 player;
    private final int level;
    public class_2168(MinecraftServer server, class_3222 player, int level) {
        this.server = server;
        this.player = player;
        this.level = level;
    }
    public MinecraftServer method_9211() { return server; }
    public class_3222 getPlayer() { return player; }
    public class_243 getPosition() { return player != null ? player.method_19538() : new class_243(0, class_1937.GROUND, 0); }
    public boolean method_9259(int level) { return this.level >= level; }
    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) { throw REQUIRES_PLAYER.create(); }
        return player;
    }
    /**
     * Ignores broadcastToOps; Minecraft also relays the feedback to operators when it is true.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) { send(feedback.get()); }
    public void sendError(class_2561 message) { send(class_2561.method_43470("").method_10852(message).method_27692(class_124.field_1061)); }
    private void send(class_2561 message) {
        if (player != null) {
            player.method_43496(message);
        } else { server.log(message.getString()); }
    }
}
