// Stand-in for Fabric API's server networking: a loopback to the local client of each player.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();
    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }
    public static boolean canSend(class_3222 player, class_2960 channel) {
        return player.field_13987 != null && player.field_13987.client != null && ClientPlayNetworking.hasReceiver(channel);
    }
    public static void send(class_3222 player, class_2960 channel, class_2540 buf) {
        // Packets are dropped when canSend is false; Fabric API's send does not check canSend
        // before sending.
        if (canSend(player, channel)) { ClientPlayNetworking.receive(player.field_13987.client, channel, buf.copy()); }
    }
    public static void receive(class_3244 handler, class_2960 channel, class_2540 buf) {
        PlayChannelHandler receiver = RECEIVERS.get(channel);
        // The handler is called on the calling thread with null as the response sender, whereas
        // Fabric API passes a real sender and runs handlers on the network thread.
        if (receiver != null) { receiver.receive(handler.server, handler.method_32311(), handler, buf, null); }
    }
    public interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender);
    }
}
