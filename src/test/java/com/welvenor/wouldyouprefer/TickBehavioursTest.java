/*
 * Checks the choices that act on the player over time: upkeep at set ages, Second Wind's cooldown,
 * the gift box, the item magnet and monster hunting, sunburn in daylight and random effects over a
 * long run. Most tests jump the player's age with tickToAge, so a behaviour fires on the one tick
 * that reaches that age, and then read the player, the inventory or the world. As in
 * ChoiceEffectsTest, each test starts with dealing off and no open card.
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

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1538;
import net.minecraft.class_1542;
import net.minecraft.class_1588;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_5354;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TickBehavioursTest extends GameTestBase {
    private class_3222 player;
    private class_1937 world;

    @BeforeEach
    void startWithoutDealing() {
        start("Oz");
        type("/gamerule wouldYouPreferInterval 0");
        player = player();
        world = player.method_37908();
        WouldYouPreferLedgerStore.setPending(player, Optional.empty());
    }

    private void add(Choice... choices) {
        for (Choice choice : choices) {
            WouldYouPreferLedgerStore.grant(player, choice);
        }
    }

    /** Ticks the game until the player's age reaches {@code age}. */
    private void tickToAge(int age) {
        // Setting the age one below the target and ticking once runs exactly one tick at that age,
        // so checks at ages such as 2400 or 6000 need no thousands of ticks.
        player.field_6012 = age - 1;
        tick(1);
    }

    @Test
    void steadyBehavioursKeepThePlayerUp() {
        // Eight grants, with Bookworm twice; all of them act on the single tick at age 2400.
        add(Choices.WATER_BREATHING, Choices.WELL_FED, Choices.IRON_GUT, Choices.SELF_REPAIR, Choices.FASTER_HUNGER,
                Choices.SLOW_REGENERATION, Choices.BOOKWORM, Choices.BOOKWORM);
        // Starts from low values so each behaviour has something to change: air 100, a value of 2
        // on the food holder, a 400-tick effect, a sword with damage 10 and health 10.
        player.method_5855(100);
        player.method_7344().method_7580(2);
        player.method_6092(new class_1293(class_1294.field_5899, 400, 0));
        class_1799 sword = new class_1799(class_1802.field_8091);
        sword.method_7974(10);
        player.equipStack(class_1304.field_6173, sword);
        player.method_6033(10);

        tickToAge(2400);
        // That one tick takes air from 100 to 300, the 2 to 6, the sword's damage from 10 to 9 and
        // health from 10 to 11; the effect is gone, exhaustion is 0.01 and the level is 2.
        assertEquals(300, player.method_5669());
        assertEquals(6, player.method_7344().method_7586());
        assertNull(player.method_6112(class_1294.field_5899));
        assertEquals(9, sword.method_7919());
        assertEquals(0.01F, player.method_7344().getExhaustion(), 1e-6);
        assertEquals(11.0F, player.method_6032());
        assertEquals(2, player.experienceLevel);
    }

    @Test
    void secondWindRefillsOncePerFiveMinutesAndTheGiftBoxGives() {
        add(Choices.SECOND_WIND, Choices.GIFT_BOX);
        // Dropping to 6 triggers Second Wind on the next tick, with full health, an effect at
        // amplifier 1 and an overlay message; a second drop to 4 straight after is left alone,
        // since the cooldown is five minutes, 6000 ticks.
        player.method_6033(6);
        tick(1);
        assertEquals(20.0F, player.method_6032());
        assertEquals(1, player.method_6112(class_1294.field_5898).getAmplifier());
        assertTrue(client.messages.contains("[overlay] Second wind!"));
        player.method_6033(4);
        tick(1);
        assertEquals(4.0F, player.method_6032(), "not again so soon");

        // At age 6000 the gift box puts a stack into the main inventory; at 12000, with every main
        // slot filled, the gift is dropped as the only item entity in the world.
        tickToAge(6000);
        assertTrue(player.method_31548().main.stream().anyMatch(stack -> !stack.method_7960()));
        assertTrue(client.messages.stream().anyMatch(line -> line.startsWith("[overlay] Gift box: ")));
        player.method_31548().main.replaceAll(stack -> new class_1799(class_1802.field_8091));
        tickToAge(12000);
        assertEquals(1, world.entities.stream().filter(e -> e instanceof class_1542).count(), "dropped when full");
    }

    @Test
    void secondWindIsNotHeldBackByAnOlderWorldsClock() {
        // Each pass starts a new game, first with the world clock at 100000 and then at 0, and the
        // first low-health tick must refill both times, so the first pass must not count as a
        // recent Second Wind in the second.
        for (long time : new long[] {100000, 0}) {
            start("Sam");
            // start replaces the game, so the player field is read again before add uses it.
            player = player();
            player.method_37908().time = time;
            add(Choices.SECOND_WIND);
            player.method_6033(5);
            tick(1);
            assertEquals(20.0F, player.method_6032());
        }
    }

    private class_1542 item(double x) {
        class_1542 item = new class_1542(world, x, 64, 0, new class_1799(class_1802.field_8229));
        world.method_8649(item);
        return item;
    }

    /**
     * A hostile mob that also implements class_5354, to check that the hunt leaves such mobs
     * alone.
     */
    private static class Wolfish extends class_1588 implements class_5354 {
        Wolfish(class_1937 world) {
            super(world);
        }
    }

    @Test
    void itemMagnetPullsNearItemsAndMonstersHuntThePlayer() {
        add(Choices.ITEM_MAGNET, Choices.MONSTERS_HUNT_YOU);
        // Items at x 4, 8 and -3: the one at 4 is pulled in, the one at 8 does not move, and the
        // one at -3 is still under a pickup delay of 100 and does not move either.
        class_1542 near = item(4);
        class_1542 far = item(8);
        class_1542 fresh = item(-3);
        fresh.pickupDelay = 100;
        class_1588 zombie = new class_1588(world);
        zombie.method_24203(20, 64, 0);
        class_1588 wolf = new Wolfish(world);
        List.of(zombie, wolf).forEach(world::method_8649);

        // The magnet and the hunt are checked on the ticks at ages 40 and 80; before age 80 the
        // target is cleared and creative is set, so no new target may be picked.
        tickToAge(40);
        assertTrue(near.method_18798().field_1352 < 0, "pulled toward the player");
        assertSame(class_243.ZERO, far.method_18798());
        assertSame(class_243.ZERO, fresh.method_18798());
        assertSame(player, zombie.method_5968());
        assertNull(wolf.method_5968(), "angerable mobs are left alone");

        zombie.method_5980(null);
        player.method_31549().field_7477 = true;
        tickToAge(80);
        assertNull(zombie.method_5968(), "creative players are left alone");
    }

    @Test
    void sunburnSetsAlightInDaylightWithoutAHelmet() {
        // Sunburn is checked at ages 20, 40 and 60: bare-headed in daylight, then with a helmet,
        // then bare-headed at world time 13000; fire ticks are zeroed between checks so each reads
        // only its own tick.
        add(Choices.SUNBURN);
        tickToAge(20);
        assertTrue(player.fireTicks > 0);
        player.fireTicks = 0;
        player.equipStack(class_1304.field_6169, new class_1799(class_1802.field_8090));
        tickToAge(40);
        assertEquals(0, player.fireTicks);
        player.equipStack(class_1304.field_6169, class_1799.EMPTY);
        world.time = 13000;
        tickToAge(60);
        assertEquals(0, player.fireTicks, "not at night");
    }

    @Test
    void randomBehavioursStrikeOverTime() {
        add(Choices.LIGHTNING_MAGNET, Choices.BUTTERFINGERS, Choices.NAUSEA_SPELLS, Choices.LEVITATION_SPELLS,
                Choices.DARKNESS_SPELLS, Choices.HICCUPS);
        // Thunder is turned on and both the world's and the player's random are seeded with 7, so
        // the rolls from these two sources are the same on every run of the 12000 ticks.
        world.thundering = true;
        world.method_8409().setSeed(7);
        player.method_6051().setSeed(7);
        player.equipStack(class_1304.field_6173, new class_1799(class_1802.field_8229, 5));
        boolean nausea = false, levitation = false, darkness = false, hop = false;
        for (int i = 0; i < 12000; i++) {
            // Each tick zeroes velocity and puts the player back at 0, 64, 0, so levitation and
            // hops do not carry them off, a hop shows as an upward velocity of exactly 0.42 after
            // the tick, and bolts can be measured from the origin.
            player.method_18799(class_243.ZERO);
            player.method_24203(0, 64, 0);
            tick(1);
            nausea |= player.method_6112(class_1294.field_5916) != null;
            levitation |= player.method_6112(class_1294.field_5902) != null;
            darkness |= player.method_6112(class_1294.field_38092) != null;
            hop |= player.method_18798().field_1351 == 0.42;
        }
        assertTrue(nausea && levitation && darkness && hop);
        // The whole held stack of 5 is dropped as one item entity.
        assertTrue(player.method_6047().method_7960(), "the held stack was dropped");
        assertTrue(world.entities.stream().anyMatch(e -> e instanceof class_1542 item && item.getStack().getCount() == 5));
        List<class_1538> bolts = world.entities.stream().filter(e -> e instanceof class_1538).map(e -> (class_1538) e).toList();
        assertFalse(bolts.isEmpty());
        // Every bolt struck within 4 blocks of the origin on both x and z.
        assertTrue(bolts.stream().allMatch(b -> Math.abs(b.method_23317()) <= 4 && Math.abs(b.method_23321()) <= 4));
    }
}
