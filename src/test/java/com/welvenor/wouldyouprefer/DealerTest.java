/*
 * Drives dealing end to end: a card with two sides is dealt and shown on the client as
 * ChoicesScreen. It is answered by keys or clicks, or settled by a coin toss when the interval
 * runs out, and both the upside and the downside of the chosen side are then held in the ledger. A
 * draw holds four choice ids, an upside and a downside for each side. Other tests cover how the
 * interval gamerule retimes dealing, how the open card survives a respawn, and the damage shield
 * an open card gives.
 */
package com.welvenor.wouldyouprefer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welvenor.wouldyouprefer.choice.Choice;
import com.welvenor.wouldyouprefer.choice.Choices;
import com.welvenor.wouldyouprefer.client.gui.ChoicesScreen;
import com.welvenor.wouldyouprefer.ledger.WouldYouPreferLedger;
import com.welvenor.wouldyouprefer.ledger.WouldYouPreferLedgerStore;

import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1282;
import net.minecraft.class_3222;
import net.minecraft.class_418;
import net.minecraft.class_8111;

import org.junit.jupiter.api.Test;

class DealerTest extends GameTestBase {

    private WouldYouPreferLedger.Draw pending() {
        // Throws when no card is open, so tests call it only after the tick that deals the joining
        // card.
        return WouldYouPreferLedgerStore.pending(player()).orElseThrow();
    }

    private Map<Choice, Integer> owned() {
        return WouldYouPreferLedgerStore.owned(player());
    }

    /** What picking one side of a draw grants. */
    private static Map<Choice, Integer> side(WouldYouPreferLedger.Draw draw, boolean left) {
        // Map.of throws on a repeated key; that cannot happen here while a side's upside is
        // positive and its downside is not, as the fresh-draw checks assert.
        return Map.of(Choices.get(draw.upside(left)), 1, Choices.get(draw.downside(left)), 1);
    }

    @Test
    void timedDealSettlesTheOpenCardByCoinTossAndDealsAFreshOne() {
        start("Dana");
        tick(1);
        // The interval is in seconds at 20 ticks each: 2 seconds is 40 ticks, so after 39 ticks
        // nothing is settled and the 40th tick settles the card.
        type("/gamerule wouldYouPreferInterval 2");
        WouldYouPreferLedger.Draw first = pending();
        tick(39);
        assertTrue(owned().isEmpty());
        tick(1);

        Map<Choice, Integer> owned = owned();
        // The coin toss side is not known beforehand, so it is read back from whether the left
        // upside was granted.
        boolean left = owned.containsKey(Choices.get(first.upLeft()));
        assertEquals(side(first, left), owned);
        assertTrue(client.messages.contains("[chat] Time ran out, a coin toss chose for you:"));
        WouldYouPreferLedger.Draw fresh = pending();
        // The fresh card must have two different positive upsides and two downsides that are not
        // positive.
        assertTrue(Choices.get(fresh.upLeft()).isPositive() && Choices.get(fresh.upRight()).isPositive());
        assertFalse(Choices.get(fresh.downLeft()).isPositive() || Choices.get(fresh.downRight()).isPositive());
        assertTrue(Choices.get(fresh.upLeft()) != Choices.get(fresh.upRight()));
    }

    @Test
    void heldNonStackableChoicesAreLeftOutOfTheDraw() {
        start("Eli");
        // Holding every non-stackable choice leaves only stackable ones eligible; twenty prompts
        // give the random draw many chances to slip one in.
        Choices.all().stream().filter(c -> !c.isStackable()).forEach(c -> WouldYouPreferLedgerStore.grant(player(), c));
        for (int i = 0; i < 20; i++) {
            type("/wyp prompt");
            WouldYouPreferLedger.Draw draw = pending();
            for (String id : new String[] {draw.upLeft(), draw.downLeft(), draw.upRight(), draw.downRight()}) {
                assertTrue(Choices.get(id).isStackable(), id);
            }
        }
    }

    @Test
    void theIntervalRuleRetimesTheDealAndZeroTurnsItOff() {
        start("Fay");
        tick(1);
        type("/gamerule wouldYouPreferInterval 5");
        // Right after the rule is set the countdown reads the full 5 seconds, so changing the rule
        // restarts the timer.
        type("/wyp timer");
        assertTrue(client.messages.contains("[chat] Next card in 5 seconds"));
        type("/gamerule wouldYouPreferInterval 0");
        type("/wyp timer");
        assertTrue(client.messages.contains("[chat] Dealing is off"));
        // With dealing off the open card stays as it is and nothing is settled over 200 ticks.
        WouldYouPreferLedger.Draw open = pending();
        tick(200);
        assertEquals(open, pending());
        assertTrue(owned().isEmpty());
    }

    @Test
    void keysSelectAndConfirmTheRightCard() {
        start("Gus");
        tick(1);
        WouldYouPreferLedger.Draw draw = pending();
        // Enter with nothing selected leaves the screen open; key 2 selects the right card and the
        // next enter confirms and closes it.
        type("enter");
        assertInstanceOf(ChoicesScreen.class, client.field_1755, "nothing selected yet");
        type("2");
        type("enter");
        assertNull(client.field_1755);
        // One tick carries the pick to the server before the ledger is read.
        tick(1);

        assertEquals(side(draw, false), owned());
        assertTrue(WouldYouPreferLedgerStore.pending(player()).isEmpty());
        assertTrue(client.messages.contains("[chat] You chose:"));
        assertTrue(client.messages.contains("[chat] + " + name(Choices.get(draw.upRight()))));
    }

    @Test
    void aPickAnnouncesOnlyTheChoicesItGrants() {
        start("Tess");
        tick(1);
        // The draw holds choice ids as strings, built here from each choice's toString; key 1
        // picks the left side, Step Up and Sunburn, and Step Up is granted first, so only Sunburn
        // should be announced.
        WouldYouPreferLedgerStore.setPending(player(), Optional.of(new WouldYouPreferLedger.Draw(Choices.STEP_UP.toString(),
                Choices.SUNBURN.toString(), Choices.LUCKY.toString(), Choices.UNLUCKY.toString())));
        type("/wyp add @s step_up");
        type("1");
        type("enter");
        tick(1);
        assertTrue(client.messages.contains("[chat] + " + name(Choices.SUNBURN)));
        assertFalse(client.messages.contains("[chat] + " + name(Choices.STEP_UP)), "Step Up was held already");
    }

    @Test
    void aSecondClickOnTheSelectedCardOrTheConfirmButtonConfirms() {
        start("Hal");
        tick(1);
        WouldYouPreferLedger.Draw draw = pending();
        // The click points depend on where ChoicesScreen places its cards and confirm button; the
        // first click here only selects the left card and the second confirms it.
        type("click 150 100");
        assertInstanceOf(ChoicesScreen.class, client.field_1755, "one click only selects");
        type("click 150 100");
        tick(1);
        assertEquals(side(draw, true), owned());

        type("/wyp prompt");
        tick(1);
        WouldYouPreferLedger.Draw next = pending();
        // 300,100 selects the right card and 240,224 is the confirm button, so this pick grants
        // the right side.
        type("click 300 100");
        type("click 240 224");
        tick(1);
        assertTrue(owned().containsKey(Choices.get(next.downRight())));
        assertTrue(WouldYouPreferLedgerStore.pending(player()).isEmpty());
    }

    @Test
    void escapeClosesTheCardOnlyInCreative() {
        start("Ivy");
        tick(1);
        type("escape");
        assertInstanceOf(ChoicesScreen.class, client.field_1755);
        // The creative flag is set on the server player, and escape is only pressed after a tick
        // has run with it set.
        player().method_31549().field_7477 = true;
        tick(1);
        type("escape");
        assertNull(client.field_1755);
    }

    @Test
    void respawnKeepsTheLedgerAndShowsTheOpenCardAgain() {
        start("Jay");
        tick(1);
        WouldYouPreferLedgerStore.grant(player(), Choices.LUCKY);
        class_3222 before = player();
        type("/kill");
        tick(1);
        // Dealing while dead must not cover the death screen; enter on that screen respawns, and
        // two ticks later the new player object has the same ledger and open card and the card is
        // shown again.
        type("/wyp prompt");
        tick(1);
        assertInstanceOf(class_418.class, client.field_1755, "no card over the death screen");
        WouldYouPreferLedger.Draw draw = pending();
        Map<Choice, Integer> held = owned();
        assertTrue(held.containsKey(Choices.LUCKY));

        type("enter");
        tick(2);
        assertNotSame(before, player());
        assertTrue(player().method_5805());
        assertEquals(held, owned());
        assertEquals(draw, pending());
        assertInstanceOf(ChoicesScreen.class, client.field_1755);
    }

    @Test
    void anOpenCardShieldsFromDamageButNotFromTheVoidOrKill() {
        start("Kim");
        tick(1);
        // While a card is open ordinary damage is refused and health stays 20, but damage from
        // class_8111.field_42347 still lands, 20 to 15, and /kill still kills.
        assertFalse(player().method_5643(new class_1282(class_8111.GENERIC), 5));
        assertEquals(20, player().method_6032());
        assertTrue(player().method_5643(new class_1282(class_8111.field_42347), 5));
        assertEquals(15, player().method_6032());
        type("/kill");
        assertTrue(player().method_29504());
    }

    @Test
    void theShieldEndsWithTheAnswerOrAfterHalfTheTimeToTheNextDeal() {
        start("Lou");
        tick(1);
        type("1");
        type("enter");
        tick(1);
        // Once the card is answered the shield is gone and the hit lands.
        assertTrue(player().method_5643(new class_1282(class_8111.GENERIC), 1));

        type("/gamerule wouldYouPreferInterval 10");
        type("/wyp prompt");
        // Half of a 10-second interval is 5 seconds, 100 ticks: after 98 ticks from the prompt the
        // shield holds, and by tick 100 it is gone.
        tick(98);
        assertFalse(player().method_5643(new class_1282(class_8111.GENERIC), 1));
        tick(2);
        assertTrue(player().method_5643(new class_1282(class_8111.GENERIC), 1));
    }
}
