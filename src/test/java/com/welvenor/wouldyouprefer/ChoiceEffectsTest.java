/*
 * Grants choices straight into a player's ledger through WouldYouPreferLedgerStore and checks what
 * each one changes on that player: effects it keeps up, attribute values, health, step height,
 * fall damage and breaking speed. Each test starts a fresh game with dealing off and no open card.
 * It then grants, ticks wherever a change is applied on a tick, and revokes or wipes to see the
 * player go back to the base values.
 */
package com.welvenor.wouldyouprefer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welvenor.wouldyouprefer.choice.Choice;
import com.welvenor.wouldyouprefer.choice.Choices;
import com.welvenor.wouldyouprefer.ledger.WouldYouPreferLedgerStore;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2680;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ChoiceEffectsTest extends GameTestBase {
    private class_3222 player;

    @BeforeEach
    void startWithoutDealing() {
        start("Ned");
        // An interval of 0 turns timed dealing off (DealerTest checks the "Dealing is off" reply),
        // so no card is dealt or settled by coin toss while a test ticks.
        type("/gamerule wouldYouPreferInterval 0");
        player = player();
        // Drops the card dealt on joining; an open card shields the player from damage (see
        // DealerTest), which would hide the fall damage that fall() measures.
        WouldYouPreferLedgerStore.setPending(player, java.util.Optional.empty());
    }

    private void add(Choice choice) {
        WouldYouPreferLedgerStore.grant(player, choice);
    }

    private double value(net.minecraft.class_1320 attribute) {
        // Reads the value the asserts compare, with the choices' modifiers included, so a grant or
        // revoke shows up here without a tick.
        return player.method_5996(attribute).getValue();
    }

    @Test
    void statusEffectChoicesKeepAnInfiniteEffectOfTheirOwn() {
        add(Choices.NIGHT_VISION);
        class_1293 effect = player.method_6112(class_1294.field_5925);
        assertTrue(effect.method_48559() && effect.method_5591());
        // Removing the effect by hand checks that the choice puts it back by itself within ten
        // ticks.
        player.method_6016(class_1294.field_5925);
        tick(10);
        assertTrue(player.method_6112(class_1294.field_5925).method_48559(), "put back within 10 ticks");

        // A timed effect from outside the ledger, 600 ticks at amplifier 1, of the type FIRE_PROOF
        // keeps; the choice must neither replace it on grant nor remove it on revoke, so it only
        // looks after an effect it added.
        class_1293 potion = new class_1293(class_1294.field_5918, 600, 1);
        player.method_6092(potion);
        add(Choices.FIRE_PROOF);
        tick(10);
        assertSame(potion, player.method_6112(class_1294.field_5918), "a timed effect from elsewhere stays");
        WouldYouPreferLedgerStore.revoke(player, Choices.FIRE_PROOF);
        assertSame(potion, player.method_6112(class_1294.field_5918), "and is not taken away");
        WouldYouPreferLedgerStore.revoke(player, Choices.NIGHT_VISION);
        assertNull(player.method_6112(class_1294.field_5925));
    }

    @Test
    void attributeChoicesScaleWithTheCountAndHealthFollowsTheMaximum() {
        // Stackable choices scale with the count: two TOUGH_SKIN grants bring the attribute to
        // 8.0.
        add(Choices.TOUGH_SKIN);
        add(Choices.TOUGH_SKIN);
        assertEquals(8.0, value(class_5134.field_23724), 1e-9);
        add(Choices.WEAK_ARMS);
        assertEquals(0.6, value(class_5134.field_23721), 1e-9);
        // FRAGILE lowers the maximum from 20 to 14 and current health is pulled down with it;
        // after the revoke only the maximum, back at 20, is checked.
        add(Choices.FRAGILE);
        assertEquals(14.0F, player.method_6063());
        assertEquals(14.0F, player.method_6032());
        WouldYouPreferLedgerStore.revoke(player, Choices.FRAGILE);
        assertEquals(20.0F, player.method_6063());
    }

    @Test
    void heavyArmorSlowsByEachWornPiece() {
        add(Choices.HEAVY_ARMOR);
        // Two worn pieces give 0.86 of the base speed 0.1 and one gives 0.93, so each piece takes
        // 0.07 off; each equipment change gets a tick before the speed is read, while the revoke
        // resets it at once.
        player.equipStack(class_1304.field_6169, new class_1799(class_1802.field_8090));
        player.equipStack(class_1304.field_6174, new class_1799(class_1802.field_8523));
        tick(1);
        assertEquals(0.1 * 0.86, value(class_5134.field_23719), 1e-9);
        player.equipStack(class_1304.field_6169, class_1799.EMPTY);
        tick(1);
        assertEquals(0.1 * 0.93, value(class_5134.field_23719), 1e-9);
        WouldYouPreferLedgerStore.revoke(player, Choices.HEAVY_ARMOR);
        assertEquals(0.1, value(class_5134.field_23719), 1e-9);
    }

    @Test
    void stepUpRaisesTheStepHeightOnServerAndClientUnlessSneaking() {
        assertEquals(0.6F, player.method_49476());
        add(Choices.STEP_UP);
        tick(1);
        // STEP_UP is read after a tick and on both sides, the client player's value coming from
        // the ledger mirrored to the client.
        assertEquals(1.0F, player.method_49476());
        assertEquals(1.0F, client.field_1724.method_49476(), "the client reads its mirrored ledger");
        // No tick after sneaking: the height reads 0.6 again as soon as the player sneaks.
        player.setSneaking(true);
        assertEquals(0.6F, player.method_49476());
    }

    /**
     * Places the player height blocks above y 64 with a downward velocity of height, ticks once
     * and returns the health lost; health is not restored between calls, so the fall test runs 20,
     * 15, 15, 13, 7, 7.
     */
    private float fall(double height) {
        float before = player.method_6032();
        player.method_24203(0, 64 + height, 0);
        player.method_18799(new class_243(0, -height, 0));
        tick(1);
        return before - player.method_6032();
    }

    @Test
    void fallChoicesChangeTheFallDamage() {
        // Without choices an 8-block fall costs 5; SAFE_LANDING makes it 0 and a 12-block fall 2,
        // GLASS_BONES raises that 12-block fall to 6, and a 7-block fall still costs nothing.
        assertEquals(5.0F, fall(8));
        add(Choices.SAFE_LANDING);
        assertEquals(0.0F, fall(8));
        assertEquals(2.0F, fall(12));
        add(Choices.GLASS_BONES);
        assertEquals(6.0F, fall(12));
        assertEquals(0.0F, fall(7), "glass bones adds nothing to a fall that no longer counts");
    }

    @Test
    void miningChoicesMultiplyTheBreakingSpeed() {
        add(Choices.QUICK_HANDS);
        add(Choices.QUICK_HANDS);
        add(Choices.CLUMSY_MINER);
        // Two QUICK_HANDS and one CLUMSY_MINER multiply to 2.0 × 0.7 = 1.4, against the base 1.0
        // read after the wipe.
        assertEquals(2.0F * 0.7F, player.method_7351(new class_2680()), 1e-6);
        // wipe empties the whole ledger, so both the speed change and the held choice go.
        WouldYouPreferLedgerStore.wipe(player);
        assertEquals(1.0F, player.method_7351(new class_2680()));
        assertFalse(WouldYouPreferLedgerStore.holds(player, Choices.QUICK_HANDS));
    }
}
