package com.welvenor.wouldyouprefer.draw;

import com.welvenor.wouldyouprefer.WouldYouPrefer;
import com.welvenor.wouldyouprefer.choice.Choice;
import com.welvenor.wouldyouprefer.choice.Choices;
import com.welvenor.wouldyouprefer.ledger.WouldYouPreferLedger;
import com.welvenor.wouldyouprefer.ledger.WouldYouPreferLedgerStore;
import com.welvenor.wouldyouprefer.network.WouldYouPreferNetwork;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5250;
import net.minecraft.class_5819;
import net.minecraft.server.MinecraftServer;

/**
 * Deals hands. Each deal gives a player two upsides and two downsides to pick between, and
 * settles the pick into their ledger.
 */
public final class WouldYouPreferDealer {
    /** Longest time, in ticks, that a freshly shown card keeps its player shielded. */
    private static final int SHIELD_TICKS = 200;

    /** Ticks left until the next dealing; -1 when dealing is off. */
    private static int countdown = -1;

    /**
     * Player UUID mapped to the game time at which that player's shield ends. Entries are dropped
     * on settle or lazily in shielded().
     */
    private static final Map<UUID, Long> shieldUntil = new ConcurrentHashMap<>();

    private WouldYouPreferDealer() {
    }

    public static void begin(MinecraftServer server) {
        countdown = ticksFor(server);
        // Shields from an earlier start no longer apply.
        shieldUntil.clear();
    }

    public static int ticksFor(MinecraftServer server) {
        // The gamerule value times 20 ticks. For example, 300 gives 6000 ticks. Zero or less turns
        // dealing off.
        return server.method_3767().method_8356(WouldYouPrefer.INTERVAL_RULE) * 20;
    }

    /** Ticks remaining, or -1 when dealing is off. For the operator timer command. */
    public static int countdown() {
        return countdown;
    }

    /** Re-times the next dealing after the interval gamerule changes. */
    public static void intervalChanged(MinecraftServer server) {
        int interval = ticksFor(server);
        if (interval <= 0) {
            countdown = -1;
        } else if (countdown <= 0 || countdown > interval) {
            countdown = interval;
        }
    }

    /** Counts down one tick and deals a fresh hand to every living player when it reaches zero. */
    public static void advance(MinecraftServer server) {
        int interval = ticksFor(server);
        if (interval <= 0) {
            countdown = -1;
            return;
        }
        // Same clamp as intervalChanged, which also restarts a countdown of -1 after the rule is
        // switched back on.
        if (countdown <= 0 || countdown > interval) {
            countdown = interval;
        }
        // Pre-decrement, so a deal happens every interval ticks. Starting from 6000, the 6000th
        // call reaches zero.
        if (--countdown > 0) {
            return;
        }
        // Reset before dealing, because show() reads the countdown as the card's deadline and to
        // size its shield.
        countdown = interval;
        // Iterates over a copy of the online list.
        for (class_3222 player : new ArrayList<>(server.method_3760().method_14571())) {
            if (player.method_5805()) {
                deal(player);
            }
        }
    }

    public static void deal(class_3222 player) {
        // The old card must be settled first. settle() clears the pending slot, and setPending
        // below would otherwise silently discard it.
        if (WouldYouPreferLedgerStore.pending(player).isPresent()) {
            // An unanswered card is settled by a coin toss.
            settle(player, player.method_6051().method_43056(), true);
        }
        WouldYouPreferLedger.Draw draw = freshDraw(player);
        WouldYouPreferLedgerStore.setPending(player, Optional.of(draw));
        show(player, draw);
    }

    /** Shows a still-pending card again, e.g. after joining or respawning. */
    public static void reopen(class_3222 player) {
        if (!player.method_5805()) {
            return;
        }
        WouldYouPreferLedgerStore.pending(player).ifPresent(draw -> show(player, draw));
    }

    public static void joined(class_3222 player) {
        WouldYouPreferLedgerStore.publish(player);
        if (WouldYouPreferLedgerStore.pending(player).isPresent()) {
            reopen(player);
        } else if (player.method_5805() && ticksFor(player.method_5682()) > 0) {
            // A player without a pending card is dealt in right away instead of waiting out the interval.
            deal(player);
        }
    }

    public static void respawned(class_3222 player) {
        WouldYouPreferLedgerStore.publish(player);
        reopen(player);
    }

    /**
     * Grants the upside and downside of the chosen side to the player's ledger and tells them
     * what they got.
     */
    public static void settle(class_3222 player, boolean picksLeft, boolean timedOut) {
        Optional<WouldYouPreferLedger.Draw> open = WouldYouPreferLedgerStore.pending(player);
        if (open.isEmpty()) {
            return;
        }
        WouldYouPreferLedger.Draw draw = open.get();
        // Pending is cleared before anything is granted, so a second settle for the same card
        // finds nothing and returns.
        WouldYouPreferLedgerStore.setPending(player, Optional.empty());
        shieldUntil.remove(player.method_5667());

        // An id that no longer resolves yields null and is skipped below.
        Choice up = Choices.get(draw.upside(picksLeft));
        Choice down = Choices.get(draw.downside(picksLeft));

        class_5250 bullet = class_2561.method_43470("+ ").method_27694(style -> style.method_36139(0x626262));
        player.method_43496(class_2561.method_43471(timedOut ? "message.wouldyouprefer.forced" : "message.wouldyouprefer.chosen")
            .method_27694(style -> style.method_36139(picksLeft ? 0x48B2FF : 0xFF7A2C)));
        // Only grants that report a change get a message line.
        if (up != null && WouldYouPreferLedgerStore.grant(player, up)) {
            player.method_43496(bullet.method_27661().method_10852(class_2561.method_43471(up.translationKey())
                .method_27694(style -> style.method_36139(0x40E040))));
        }
        if (down != null && WouldYouPreferLedgerStore.grant(player, down)) {
            player.method_43496(bullet.method_27661().method_10852(class_2561.method_43471(down.translationKey())
                .method_27694(style -> style.method_36139(0xE04040))));
        }

        player.method_51469().method_8396(null, player.method_24515(), class_3417.field_14709,
            class_3419.field_15248, 0.6F, timedOut ? 0.7F : 1.3F);
    }

    public static boolean shielded(class_3222 player) {
        Long until = shieldUntil.get(player.method_5667());
        if (until == null) {
            return false;
        }
        // The shield holds only while game time is before the stored end and a card is still
        // pending. Otherwise the entry is removed here.
        if (player.method_51469().method_8510() < until && !WouldYouPreferLedgerStore.pending(player).isEmpty()) {
            return true;
        }
        shieldUntil.remove(player.method_5667());
        return false;
    }

    private static void show(class_3222 player, WouldYouPreferLedger.Draw draw) {
        // -1 is sent when dealing is off, for example for a card forced by command.
        int deadline = countdown > 0 ? countdown : -1;
        // The shield lasts at most half the time left until the next deal.
        int shield = deadline > 0 ? Math.min(SHIELD_TICKS, deadline / 2) : SHIELD_TICKS;
        shieldUntil.put(player.method_5667(), player.method_51469().method_8510() + shield);
        ServerPlayNetworking.send(player, WouldYouPreferNetwork.DEAL, WouldYouPreferNetwork.writeDeal(draw, deadline));
    }

    private static WouldYouPreferLedger.Draw freshDraw(class_3222 player) {
        class_5819 random = player.method_6051();
        List<Choice> ups = pool(player, true, random);
        List<Choice> downs = pool(player, false, random);
        // Each side gets one upside and one downside from the first two entries of each shuffled
        // pool. nth clamps the index, so a pool of one offers the same choice on both sides.
        return new WouldYouPreferLedger.Draw(nth(ups, 0), nth(downs, 0), nth(ups, 1), nth(downs, 1));
    }

    /** Shuffled choices of one side; non-stackable ones the player already holds drop out. */
    private static List<Choice> pool(class_3222 player, boolean positive, class_5819 random) {
        List<Choice> options = Choices.ofSide(positive).stream()
            .filter(choice -> choice.isStackable() || !WouldYouPreferLedgerStore.holds(player, choice))
            .toList();
        // The fallback can re-offer a non-stackable choice the player already holds.
        if (options.isEmpty()) {
            // Everything was filtered out — fall back to the whole side rather than an empty draw.
            options = Choices.ofSide(positive);
        }
        return class_156.method_43252(options.stream(), random);
    }

    private static String nth(List<Choice> list, int index) {
        return list.get(Math.min(index, list.size() - 1)).id().toString();
    }
}
