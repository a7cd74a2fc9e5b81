package com.welvenor.wouldyouprefer.ledger;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Everything the mod remembers about a single player: how many of each
 * choice they carry, and whether a draw is waiting to be picked.
 *
 * <p>Immutable; stored and loaded through {@link #CODEC}.
 */
public record WouldYouPreferLedger(Map<String, Integer> counts, Optional<Draw> pending) {

    /** Nothing held, nothing waiting. Also what a fresh player starts from. */
    public static final WouldYouPreferLedger BLANK = new WouldYouPreferLedger(Map.of(), Optional.empty());

    /**
     * A tag with no "choices" loads as an empty map, and one with no "offer" loads as no draw, so
     * a partly written tag still decodes.
     */
    public static final Codec<WouldYouPreferLedger> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.unboundedMap(Codec.STRING, Codec.INT)
                    .optionalFieldOf("choices", Map.of())
                    .forGetter(WouldYouPreferLedger::counts),
            Draw.CODEC.optionalFieldOf("offer").forGetter(WouldYouPreferLedger::pending)
    ).apply(inst, WouldYouPreferLedger::new));

    public WouldYouPreferLedger {
        // Copying into a new LinkedHashMap means later changes to the caller's map never reach the
        // ledger, and entries keep the order they were given in. A null map throws here.
        counts = Collections.unmodifiableMap(new LinkedHashMap<>(counts));
    }

    public int countOf(String choiceId) {
        return counts.getOrDefault(choiceId, 0);
    }

    /** Sets one choice's count, dropping the key entirely at zero or below. */
    public WouldYouPreferLedger with(String choiceId, int count) {
        var next = new LinkedHashMap<>(counts);
        // This method never leaves a zero or negative count behind, so a key it writes always
        // means at least one is held.
        if (count <= 0) {
            next.remove(choiceId);
        } else {
            next.put(choiceId, count);
        }
        return new WouldYouPreferLedger(next, pending);
    }

    public WouldYouPreferLedger withPending(Optional<Draw> newPending) {
        return new WouldYouPreferLedger(counts, newPending);
    }

    /**
     * Forgets what the player holds but keeps any draw that is already on
     * offer.
     */
    public WouldYouPreferLedger wiped() {
        // The pending draw is carried over untouched; only the counts are dropped.
        return new WouldYouPreferLedger(Map.of(), pending);
    }

    /**
     * The four sides of a single draw: an upside and a downside for the left
     * and for the right option.
     */
    public record Draw(String upLeft, String downLeft, String upRight, String downRight) {

        public static final Codec<Draw> CODEC = RecordCodecBuilder.create(inst -> inst.group(
                Codec.STRING.fieldOf("up_left").forGetter(Draw::upLeft),
                Codec.STRING.fieldOf("down_left").forGetter(Draw::downLeft),
                Codec.STRING.fieldOf("up_right").forGetter(Draw::upRight),
                Codec.STRING.fieldOf("down_right").forGetter(Draw::downRight)
        ).apply(inst, Draw::new));

        public String upside(boolean left) {
            return left ? upLeft : upRight;
        }

        public String downside(boolean left) {
            return left ? downLeft : downRight;
        }
    }
}
