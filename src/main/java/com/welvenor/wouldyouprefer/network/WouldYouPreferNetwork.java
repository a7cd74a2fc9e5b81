package com.welvenor.wouldyouprefer.network;

import com.welvenor.wouldyouprefer.WouldYouPrefer;
import com.welvenor.wouldyouprefer.ledger.WouldYouPreferLedger;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2540;
import net.minecraft.class_2960;

/**
 * Centralized channel identifiers and payload codecs.
 *
 * <p>Three channels:
 * <ul>
 *   <li>{@link #DEAL} server -&gt; client: one choice to put on screen.</li>
 *   <li>{@link #PICK} client -&gt; server: which option the player clicked.</li>
 *   <li>{@link #LEDGER} server -&gt; client: the aggregated counters.</li>
 * </ul>
 */
public final class WouldYouPreferNetwork {

    /** A fresh choice (four text labels) plus how long the client has to answer, in ticks. */
    public static final class_2960 DEAL = WouldYouPrefer.id("deal");
    /** The player answered with the option they clicked. */
    public static final class_2960 PICK = WouldYouPrefer.id("pick");
    /** Ledger snapshot, mirroring {@link WouldYouPreferLedger}. */
    public static final class_2960 LEDGER = WouldYouPrefer.id("ledger");

    private WouldYouPreferNetwork() {
    }

    /** Writes a DEAL payload: the four labels and the time allowed to answer, in ticks. */
    public static class_2540 writeDeal(WouldYouPreferLedger.Draw draw, int timeoutTicks) {
        class_2540 buf = PacketByteBufs.create();
        // The draw comes before the timeout, so the reader has to take the four labels first.
        writeDraw(buf, draw);
        buf.method_10804(timeoutTicks);
        return buf;
    }

    /** Writes the ledger counters plus the pending draw, if any. */
    public static class_2540 writeLedger(WouldYouPreferLedger ledger) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10804(ledger.counts().size());
        ledger.counts().forEach((id, count) -> {
            buf.method_10814(id);
            buf.method_10804(count);
        });
        // The presence flag goes first so the reader knows whether the four draw labels follow.
        buf.method_52964(ledger.pending().isPresent());
        ledger.pending().ifPresent(draw -> writeDraw(buf, draw));
        return buf;
    }

    /** Reads a {@link #writeLedger} snapshot back into a ledger. */
    public static WouldYouPreferLedger readLedger(class_2540 buf) {
        // Reads must follow the exact order of writeLedger: entry count, then id/count pairs, then
        // the pending flag, then the draw.
        int size = buf.method_10816();
        // LinkedHashMap keeps entries in wire order. A duplicate id overwrites the earlier one,
        // and a zero count gives an empty map.
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (int i = 0; i < size; i++) {
            String id = buf.method_19772();
            counts.put(id, buf.method_10816());
        }
        Optional<WouldYouPreferLedger.Draw> pending =
                buf.readBoolean() ? Optional.of(readDraw(buf)) : Optional.empty();
        return new WouldYouPreferLedger(counts, pending);
    }

    /**
     * The field order here is the wire format. readDraw reads the labels in the same order.
     */
    public static void writeDraw(class_2540 buf, WouldYouPreferLedger.Draw draw) {
        buf.method_10814(draw.upLeft());
        buf.method_10814(draw.downLeft());
        buf.method_10814(draw.upRight());
        buf.method_10814(draw.downRight());
    }

    public static WouldYouPreferLedger.Draw readDraw(class_2540 buf) {
        // Java evaluates arguments left to right, so the four reads fill the constructor
        // parameters in write order.
        return new WouldYouPreferLedger.Draw(
                buf.method_19772(), buf.method_19772(), buf.method_19772(), buf.method_19772());
    }
}
