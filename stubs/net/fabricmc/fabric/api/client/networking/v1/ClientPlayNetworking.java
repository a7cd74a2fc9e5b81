// Stand-in for Fabric API's client networking: a loopback to the integrated server.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();
    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }
    public static boolean hasReceiver(class_2960 channel) { return RECEIVERS.containsKey(channel); }
    public static void receive(class_310 client, class_2960 channel, class_2540 buf) {
        // Passes null as the response sender, where Fabric API supplies one, and throws
        // NullPointerException when no receiver is registered for the channel.
        RECEIVERS.get(channel).receive(client, client.networkHandler, buf, null);
    }
    public static void send(class_2960 channel, class_2540 buf) {
        class_634 handler = class_310.method_1551().networkHandler;
        // With no connection the packet is dropped silently, where Fabric API throws
        // IllegalStateException.
        if (handler != null) { ServerPlayNetworking.receive(handler.serverHandler, channel, buf.copy()); }
    }
    public interface PlayChannelHandler { void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender); }
}
