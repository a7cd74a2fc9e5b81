package com.welvenor.wouldyouprefer.ledger;

import com.welvenor.wouldyouprefer.choice.Choice;
import com.welvenor.wouldyouprefer.choice.Choices;
import com.welvenor.wouldyouprefer.network.WouldYouPreferNetwork;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

/**
 * The one place that knows which copy of the ledger is the real one.
 *
 * <p>The server keeps each player's ledger on the player itself; the client
 * only keeps a mirror of its own player's ledger, sent by the server.
 */
public final class WouldYouPreferLedgerStore {

    /** Key of the mod's corner of the vanilla player tag. */
    public static final String NBT_KEY = "wouldyouprefer";

    /** The ledger as the <em>client</em> last received it for its own player. */
    private static volatile WouldYouPreferLedger mirror = WouldYouPreferLedger.BLANK;

    private WouldYouPreferLedgerStore() {
    }

    /**
     * This does nothing; calling it only makes sure the class, and its blank mirror, is loaded.
     */
    public static void bootstrap() {
    }

    /** Copies the ledger from one player entity to another. */
    public static void copy(class_3222 original, class_3222 fresh) {
        ((WouldYouPreferLedgerHolder) fresh).wouldyouprefer$setLedger(read(original));
    }

    /**
     * Returns the ledger for any player, abstracting over which side is
     * running. On the client only the local player's ledger is known.
     */
    public static WouldYouPreferLedger read(class_1657 player) {
        if (player.method_37908().field_9236) {
            // Client side: only the local player has a mirrored ledger.
            return player.method_7340() ? mirror : WouldYouPreferLedger.BLANK;
        }
        // On the server the field on the entity is the real copy, and a null there reads as BLANK.
        WouldYouPreferLedger held = ((WouldYouPreferLedgerHolder) player).wouldyouprefer$getLedger();
        return held == null ? WouldYouPreferLedger.BLANK : held;
    }

    /** Replaces what the client thinks it owns. */
    public static void mirrorFromServer(WouldYouPreferLedger fresh) {
        // The mirror field is volatile, so a thread that reads it after this write sees the new
        // ledger.
        mirror = fresh;
    }

    /** Resets the client's mirror to a blank ledger. */
    public static void forgetMirror() {
        mirror = WouldYouPreferLedger.BLANK;
    }

    /**
     * Pushes the player's ledger to the client that owns them, if that client
     * can receive it.
     */
    public static void publish(class_3222 player) {
        // Players without a connection, or whose client cannot take the payload, get nothing. The
        // server copy still changes, so that client's mirror stays stale until a later publish
        // reaches it.
        if (player.field_13987 != null && ServerPlayNetworking.canSend(player, WouldYouPreferNetwork.LEDGER)) {
            ServerPlayNetworking.send(player, WouldYouPreferNetwork.LEDGER, WouldYouPreferNetwork.writeLedger(read(player)));
        }
    }

    // ------------------------------------------------------------------
    // Server-side mutation: every change made here gets published.
    // ------------------------------------------------------------------

    private static void store(class_3222 player, WouldYouPreferLedger next) {
        ((WouldYouPreferLedgerHolder) player).wouldyouprefer$setLedger(next);
        // Every change goes through here, so the client mirror is refreshed right after each one.
        publish(player);
    }

    /** Every known choice the player carries, with its count. */
    public static Map<Choice, Integer> owned(class_1657 player) {
        Map<Choice, Integer> result = new LinkedHashMap<>();
        read(player).counts().forEach((id, count) -> {
            Choice choice = Choices.get(id);
            // Ids with no registered choice are skipped here but stay in the ledger and are still
            // saved.
            if (choice != null) {
                result.put(choice, count);
            }
        });
        return result;
    }

    public static int countOf(class_1657 player, Choice choice) {
        return read(player).countOf(choice.id().toString());
    }

    public static boolean holds(class_1657 player, Choice choice) {
        return countOf(player, choice) > 0;
    }

    /**
     * Gives the player one more of {@code choice}, refusing only when the
     * choice cannot stack and is already held.
     *
     * @return whether anything was granted
     */
    public static boolean grant(class_3222 player, Choice choice) {
        int current = countOf(player, choice);
        // Stackable choices are always granted, and each grant raises the count by one.
        if (current > 0 && !choice.isStackable()) {
            return false;
        }
        int next = current + 1;
        // The new count is stored and published before onAdded runs, so the hook sees it. For
        // example, a second grant passes 2.
        store(player, read(player).with(choice.id().toString(), next));
        choice.onAdded(player, next);
        return true;
    }

    /** Takes the whole choice away, whatever its count. */
    public static boolean revoke(class_3222 player, Choice choice) {
        if (countOf(player, choice) <= 0) {
            return false;
        }
        // A count of zero removes the key outright.
        store(player, read(player).with(choice.id().toString(), 0));
        // onRemoved runs only after the choice is already gone from the ledger.
        choice.onRemoved(player);
        return true;
    }

    /**
     * Clears every choice the player holds and undoes the effect of each
     * known one. A draw already waiting is left alone.
     *
     * @return how many distinct known choices were removed
     */
    public static int wipe(class_3222 player) {
        // Take the snapshot before wiping, because owned reads the ledger and finds it empty
        // afterwards. Unknown ids are dropped with no hook call and are not counted.
        List<Choice> held = new ArrayList<>(owned(player).keySet());
        store(player, read(player).wiped());
        held.forEach(choice -> choice.onRemoved(player));
        return held.size();
    }

    // ------------------------------------------------------------------
    // The pending draw, if any.
    // ------------------------------------------------------------------

    public static Optional<WouldYouPreferLedger.Draw> pending(class_1657 player) {
        return read(player).pending();
    }

    public static void setPending(class_3222 player, Optional<WouldYouPreferLedger.Draw> pending) {
        // An empty Optional clears the draw; the counts are kept.
        store(player, read(player).withPending(pending));
    }

    /** Ticks every held choice with its count. */
    public static void ticking(class_3222 player) {
        // Only known choices tick, each with its stacked count, for example 3 for three grants.
        for (Map.Entry<Choice, Integer> entry : owned(player).entrySet()) {
            entry.getKey().tick(player, entry.getValue());
        }
    }
}
