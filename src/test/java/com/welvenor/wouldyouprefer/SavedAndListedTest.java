package com.welvenor.wouldyouprefer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welvenor.wouldyouprefer.choice.Choices;
import com.welvenor.wouldyouprefer.client.gui.ChoicesScreen;
import com.welvenor.wouldyouprefer.ledger.WouldYouPreferLedger;
import com.welvenor.wouldyouprefer.ledger.WouldYouPreferLedgerStore;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2487;
import net.minecraft.class_2519;
import net.minecraft.class_490;

import org.junit.jupiter.api.Test;

class SavedAndListedTest extends GameTestBase {

    /**
     * Reconnects the same client; the player is loaded back from the server's saved data.
     */
    private void rejoin(String name) {
        client.disconnect();
        server().method_3760().connect(name, client);
        tick(1);
    }

    @Test
    void theLedgerIsSavedWithThePlayerAndTheOpenCardShownAgain() {
        start("Pia");
        tick(1);
        WouldYouPreferLedgerStore.grant(player(), Choices.LUCKY);
        WouldYouPreferLedgerStore.grant(player(), Choices.LUCKY);
        WouldYouPreferLedger before = WouldYouPreferLedgerStore.read(player());
        rejoin("Pia");
        assertEquals(before, WouldYouPreferLedgerStore.read(player()));
        // The ledger is stored under the "wouldyouprefer" key of the saved player data.
        assertTrue(server().method_3760().saved.values().iterator().next().method_10545("wouldyouprefer"));
        assertInstanceOf(ChoicesScreen.class, client.field_1755);
    }

    @Test
    void anUnreadableTagIsLoggedAndThePlayerStartsBlank() {
        start("Pia");
        WouldYouPreferLedgerStore.grant(player(), Choices.LUCKY);
        var id = player().method_5667();
        client.disconnect();
        class_2487 nbt = server().method_3760().saved.get(id);
        // A string tag cannot be decoded as a ledger.
        nbt.method_10566("wouldyouprefer", class_2519.of("garbage"));
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The decode error is printed to System.err. It is captured here and restored in finally
        // so later output is not lost.
        System.setErr(new PrintStream(log, true));
        try {
            server().method_3760().connect("Pia", client);
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("Could not read choices"));
        // The join still succeeds, and the player starts with no choices.
        assertEquals(Map.of(), WouldYouPreferLedgerStore.read(player()).counts());
    }

    @Test
    void theClientCopyFollowsGrantsAndIsDroppedOnLeaving() {
        start("Quin");
        WouldYouPreferLedgerStore.grant(player(), Choices.GLOWING);
        tick(1);
        // The client copy only follows a grant after a tick has synced it.
        assertEquals(Map.of(Choices.GLOWING, 1), WouldYouPreferLedgerStore.owned(client.field_1724));
        var local = client.field_1724;
        client.disconnect();
        // Disconnecting clears the copy held on the old client player object.
        assertTrue(WouldYouPreferLedgerStore.owned(local).isEmpty());
    }

    private List<String> inventoryFrame(int mouseX, int mouseY) {
        client.method_1507(new class_490(client.field_1724));
        return client.render(mouseX, mouseY).strings;
    }

    @Test
    void choicesAreListedBesideTheInventory() {
        start("Rex");
        type("/gamerule wouldYouPreferInterval 0");
        WouldYouPreferLedgerStore.setPending(player(), java.util.Optional.empty());
        tick(1);
        // With no choices the inventory panel draws nothing at all.
        assertEquals(List.of(), inventoryFrame(30, 10));
        WouldYouPreferLedgerStore.grant(player(), Choices.LUCKY);
        WouldYouPreferLedgerStore.grant(player(), Choices.LUCKY);
        WouldYouPreferLedgerStore.grant(player(), Choices.SUNBURN);
        tick(1);
        // The count is drawn as its own string, only for counts above one.
        assertEquals(List.of("Lucky", "x2", "Sunburn"), inventoryFrame(0, 0));
        // Hovering a row adds its tooltip, here the Sunburn row's name again.
        assertEquals(List.of("Lucky", "x2", "Sunburn", "Sunburn"), inventoryFrame(30, 140), "a hovered row's tooltip");

        type("escape");
        // Escape closes the inventory and "e" opens it again. The click below opens the recipe
        // book.
        type("e");
        client.field_1755.method_25402(257, 114, 0);
        assertEquals(List.of(), client.render(0, 0).strings, "nothing with the recipe book open");
        // At a width of 300 the panel no longer fits and is hidden.
        client.width = 300;
        assertEquals(List.of(), inventoryFrame(0, 0), "nothing in a narrow window");
    }
}
