/*
 * Wires the mod into the server at startup: it sets up the choice list and ledger store, then
 * sends network picks, server start, ticks, joins, respawns, damage checks and commands to the
 * dealer and ledger classes. On each server tick the dealer advances first, and then the ledger of
 * every living online player is ticked. A world game rule sets the dealer's interval and reports
 * each change back to it.
 */
package com.welvenor.wouldyouprefer;

import com.welvenor.wouldyouprefer.choice.Choices;
import com.welvenor.wouldyouprefer.command.PreferCommand;
import com.welvenor.wouldyouprefer.draw.WouldYouPreferDealer;
import com.welvenor.wouldyouprefer.ledger.WouldYouPreferLedgerStore;
import com.welvenor.wouldyouprefer.network.WouldYouPreferNetwork;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.gamerule.v1.GameRuleFactory;
import net.fabricmc.fabric.api.gamerule.v1.GameRuleRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1928;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8111;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WouldYouPrefer implements ModInitializer {
    public static final String MOD_ID = "wouldyouprefer";
    public static final Logger LOGGER = LoggerFactory.getLogger("Would You Prefer");

    /**
     * Integer game rule with a default of 200 and a minimum of 0; whenever its value changes, the
     * callback tells the dealer.
     */
    public static final class_1928.class_4313<class_1928.class_4312> INTERVAL_RULE =
            GameRuleRegistry.register("wouldYouPreferInterval",
                    class_1928.class_5198.field_24100,
                    GameRuleFactory.createIntRule(200, 0, (server, rule) -> WouldYouPreferDealer.intervalChanged(server)));

    /**
     * Builds an identifier in this mod's namespace, so id("pick") gives wouldyouprefer:pick.
     */
    public static class_2960 id(String path) {
        return new class_2960(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        Choices.init();
        WouldYouPreferLedgerStore.bootstrap();

        ServerPlayNetworking.registerGlobalReceiver(WouldYouPreferNetwork.PICK, (server, player, handler, buf, responseSender) -> {
            // The one boolean tells which side was picked; it is read in the handler before the
            // task is queued, and settling runs on the server thread through execute.
            boolean left = buf.readBoolean();
            server.execute(() -> WouldYouPreferDealer.settle(player, left, false));
        });

        ServerLifecycleEvents.SERVER_STARTED.register(WouldYouPreferDealer::begin);
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            WouldYouPreferDealer.advance(server);
            for (class_3222 player : server.method_3760().method_14571()) {
                // Only living players are ticked, so ledgers pause while a player is dead.
                if (player.method_5805()) {
                    WouldYouPreferLedgerStore.ticking(player);
                }
            }
        });

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> WouldYouPreferDealer.joined(handler.method_32311()));

        // The ledger is copied whatever the alive flag says, so choices carry over both after
        // death and on other player copies.
        ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) -> WouldYouPreferLedgerStore.copy(oldPlayer, newPlayer));
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> WouldYouPreferDealer.respawned(newPlayer));

        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            if (!(entity instanceof class_3222 player)) {
                return true;
            }
            // A player the dealer reports as shielded takes no damage, except from the two listed
            // damage types, which still get through; entities that are not players are never
            // blocked.
            return !WouldYouPreferDealer.shielded(player) || source.method_49708(class_8111.field_42347) || source.method_49708(class_8111.field_44869);
        });

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> PreferCommand.register(dispatcher));

        LOGGER.info("Would You Prefer loaded with {} choices", Choices.all().size());
    }
}
