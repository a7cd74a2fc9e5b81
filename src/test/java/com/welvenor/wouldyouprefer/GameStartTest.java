/*
 * Starts a game and checks that the card dealt on joining is shown: after one tick ChoicesScreen
 * is open, each of the draw's four choice names appears in what it renders, and the header carries
 * a 200-second countdown.
 */
package com.welvenor.wouldyouprefer;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welvenor.wouldyouprefer.choice.Choices;
import com.welvenor.wouldyouprefer.client.gui.ChoicesScreen;
import com.welvenor.wouldyouprefer.ledger.WouldYouPreferLedger;
import com.welvenor.wouldyouprefer.ledger.WouldYouPreferLedgerStore;

import java.util.List;

import org.junit.jupiter.api.Test;

class GameStartTest extends GameTestBase {

    @Test
    void joiningShowsACardWithBothOptions() {
        start("Alex");
        tick(1);

        assertInstanceOf(ChoicesScreen.class, client.field_1755);
        WouldYouPreferLedger.Draw draw = WouldYouPreferLedgerStore.pending(player()).orElseThrow();
        List<String> drawn = client.render(0, 0).strings;
        for (String id : List.of(draw.upLeft(), draw.downLeft(), draw.upRight(), draw.downRight())) {
            String name = name(Choices.get(id));
            // The rendered strings are joined by spaces, so a name drawn across several strings
            // still matches.
            assertTrue(String.join(" ", drawn).contains(name), name + " is drawn");
        }
        assertTrue(drawn.contains("Pick a card (200s)"));
    }
}
