/*
 * Runs the wyp command, also reachable as wouldyouprefer, as chat input from Max with a second
 * player, Bob, connected, and checks the replies and the ledgers they change. It covers prompt,
 * add, remove and clear with their effect on movement speed, the list output, the timer, refusals
 * of unknown ids, of a low permission level and of the console, and completion of choice ids.
 */
package com.welvenor.wouldyouprefer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.suggestion.Suggestion;
import com.welvenor.wouldyouprefer.choice.Choices;
import com.welvenor.wouldyouprefer.ledger.WouldYouPreferLedgerStore;

import java.util.List;
import java.util.Map;

import net.minecraft.class_2168;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PreferCommandTest extends GameTestBase {
    private class_3222 bob;

    @BeforeEach
    void startWithASecondPlayer() {
        start("Max");
        // One tick after the second player joins, as the other tests do after start, so the
        // joining cards are dealt.
        bob = server().method_3760().connect("Bob", null);
        tick(1);
    }

    private boolean said(String line) {
        return client.messages.contains("[chat] " + line);
    }

    private double speed(class_3222 player) {
        return player.method_5996(class_5134.field_23719).getValue();
    }

    @Test
    void promptDealsToEveryoneOrToThoseNamed() {
        // Bob's card is cleared first so that his open card afterwards can only come from this
        // prompt.
        WouldYouPreferLedgerStore.setPending(bob, java.util.Optional.empty());
        type("/wyp prompt Bob");
        assertTrue(said("Dealt a fresh card to 1 players"));
        assertTrue(WouldYouPreferLedgerStore.pending(bob).isPresent());
        type("/wouldyouprefer prompt");
        assertTrue(said("Dealt a fresh card to 2 players"));
    }

    @Test
    void addRemoveAndClearChangeTheLedgerAndWhatTheChoicesDo() {
        type("/wyp add @a swift_feet");
        type("/wyp add Max wouldyouprefer:swift_feet");
        assertTrue(said("Added Swift Feet to 2 players") && said("Added Swift Feet to 1 players"));
        assertEquals(2, WouldYouPreferLedgerStore.countOf(player(), Choices.SWIFT_FEET));
        // Base speed is 0.1 and each Swift Feet adds 0.015: Max holds two and reaches 0.13, Bob
        // holds one and reaches 0.115.
        assertEquals(0.13, speed(player()), 1e-9);
        assertEquals(0.115, speed(bob), 1e-9);

        type("/wyp add @s fire_proof");
        type("/wyp add @s fire_proof");
        assertTrue(said("Added Fire Proof to 0 players"), "a non-stackable choice already held is refused");
        assertEquals(1, WouldYouPreferLedgerStore.countOf(player(), Choices.FIRE_PROOF));

        // remove takes every copy: Max's count goes from 2 to 0, not 1, and the speed returns to
        // 0.1.
        type("/wyp remove @s swift_feet");
        assertTrue(said("Removed Swift Feet from 1 players"));
        assertEquals(0, WouldYouPreferLedgerStore.countOf(player(), Choices.SWIFT_FEET));
        assertEquals(0.1, speed(player()), 1e-9);

        // clear empties the counts of both players but leaves their open cards.
        type("/wyp clear @a");
        assertTrue(said("Cleared the choices of 2 players"));
        assertTrue(WouldYouPreferLedgerStore.owned(player()).isEmpty() && WouldYouPreferLedgerStore.owned(bob).isEmpty());
        assertEquals(0.1, speed(bob), 1e-9);
        assertTrue(WouldYouPreferLedgerStore.pending(player()).isPresent(), "an open card stays");
    }

    @Test
    void listShowsEachChoiceWithItsSignAndCount() {
        WouldYouPreferLedgerStore.grant(bob, Choices.LUCKY);
        WouldYouPreferLedgerStore.grant(bob, Choices.LUCKY);
        WouldYouPreferLedgerStore.grant(bob, Choices.SUNBURN);
        type("/wyp list Bob");
        // The header counts distinct choices, 2 here though Lucky is held twice; each line after
        // it gives the sign, the name and, for a count above one, the count.
        int at = client.messages.indexOf("[chat] Bob holds 2 choices:");
        assertEquals(List.of("[chat] + Lucky x2", "[chat] - Sunburn"), client.messages.subList(at + 1, at + 3));
        // With no target, list reports on the player who ran it.
        type("/wyp list");
        assertTrue(said("Max holds 0 choices:"));
    }

    @Test
    void timerCountsDownInSeconds() {
        // With the tick in the setup this is 40 ticks, 2 seconds, into the 200-second interval, so
        // 198 remain.
        tick(39);
        type("/wyp timer");
        assertTrue(said("Next card in 198 seconds"));
    }

    @Test
    void unknownChoicesLowRanksAndTheConsoleAreRefused() {
        type("/wyp add @s flying");
        assertTrue(said("Unknown choice: flying"));
        // A source at permission level 1 gets the reply for an unknown command, and the ledger
        // stays empty.
        server().getCommandManager().execute(new class_2168(server(), player(), 1), "/wyp add @s lucky");
        assertTrue(said("Unknown command"));
        assertEquals(Map.of(), WouldYouPreferLedgerStore.read(player()).counts());
        // The console source has no player, and the refusal goes to the server console rather than
        // chat.
        server().getCommandManager().execute(server().getCommandSource(), "wyp list");
        assertTrue(server().console.contains("A player is required to run this command here"));
    }

    @Test
    void completionSuggestsMatchingChoiceIds() {
        // Completion at permission level 4 returns bare ids starting with s, in alphabetical
        // order.
        List<String> suggested = server().getCommandManager().getDispatcher()
                .getCompletionSuggestions("wyp add Max s", new class_2168(server(), player(), 4)).join()
                .getList().stream().map(Suggestion::getText).toList();
        assertEquals(List.of("safe_landing", "second_wind", "self_repair", "slow_regeneration", "sluggish", "step_up", "sunburn", "swift_feet"), suggested);
    }
}
