/*
 * Sets up the client side of the mod by registering receivers for the DEAL and LEDGER packets.
 * Each receiver decodes its buffer inside the handler and passes only the decoded values to
 * client.execute, so screens and the ledger mirror are touched on the client thread. DEAL resolves
 * four choice ids and opens a ChoicesScreen. LEDGER mirrors the server's ledger into
 * WouldYouPreferLedgerStore, and disconnecting forgets that mirror.
 */
package com.welvenor.wouldyouprefer.client;

import com.welvenor.wouldyouprefer.choice.Choice;
import com.welvenor.wouldyouprefer.choice.Choices;
import com.welvenor.wouldyouprefer.client.gui.ChoiceListOverlay;
import com.welvenor.wouldyouprefer.client.gui.ChoicesScreen;
import com.welvenor.wouldyouprefer.ledger.WouldYouPreferLedger;
import com.welvenor.wouldyouprefer.ledger.WouldYouPreferLedgerStore;
import com.welvenor.wouldyouprefer.network.WouldYouPreferNetwork;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_418;

public class WouldYouPreferClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(WouldYouPreferNetwork.DEAL,
            (client, handler, buf, responseSender) -> {
                WouldYouPreferLedger.Draw draw = WouldYouPreferNetwork.readDraw(buf);
                // The buffer is read in sequence, so the timeout has to be read after the draw, in
                // the order the sender wrote them.
                int timeoutTicks = buf.method_10816();
                client.execute(() -> open(client, draw, timeoutTicks));
            });

        ClientPlayNetworking.registerGlobalReceiver(WouldYouPreferNetwork.LEDGER,
            (client, handler, buf, responseSender) -> {
                var ledger = WouldYouPreferNetwork.readLedger(buf);
                client.execute(() -> WouldYouPreferLedgerStore.mirrorFromServer(ledger));
            });

        // Drop the mirrored ledger when leaving the server.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client)
            -> WouldYouPreferLedgerStore.forgetMirror());

        ChoiceListOverlay.register();
    }

    private static void open(class_310 client, WouldYouPreferLedger.Draw draw, int timeoutTicks) {
        Choice upLeft = Choices.get(draw.upLeft());
        Choice downLeft = Choices.get(draw.downLeft());
        Choice upRight = Choices.get(draw.upRight());
        Choice downRight = Choices.get(draw.downRight());
        // If any id no longer matches a registered choice, the whole deal is dropped and no screen
        // opens.
        if (upLeft == null || downLeft == null || upRight == null || downRight == null) {
            return;
        }

        // No player, already dead, or on the death screen: don't open the choice.
        if (client.field_1724 == null || client.field_1724.method_29504()
            || client.field_1755 instanceof class_418) {
            return;
        }

        // This replaces whatever screen is open; the timeout is passed through unchanged for
        // ChoicesScreen to count down.
        client.method_1507(new ChoicesScreen(upLeft, downLeft, upRight, downRight, timeoutTicks));
    }
}
