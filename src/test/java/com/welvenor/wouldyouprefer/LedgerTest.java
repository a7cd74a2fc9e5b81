/*
 * Encodes a ledger with choice counts and an open draw to an NBT tag through
 * WouldYouPreferLedger.CODEC and parses it back, expecting an equal ledger.
 */
package com.welvenor.wouldyouprefer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.welvenor.wouldyouprefer.ledger.WouldYouPreferLedger;

import java.util.Map;
import java.util.Optional;

import net.minecraft.class_2509;
import net.minecraft.class_2520;

import org.junit.jupiter.api.Test;

class LedgerTest {

    @Test
    void ledgerRoundTripsThroughNbt() {
        WouldYouPreferLedger ledger = new WouldYouPreferLedger(Map.of("wouldyouprefer:lucky", 2, "wouldyouprefer:sunburn", 1),
                Optional.of(new WouldYouPreferLedger.Draw("wouldyouprefer:lucky", "wouldyouprefer:glowing",
                        "wouldyouprefer:bookworm", "wouldyouprefer:hiccups")));
        class_2520 tag = WouldYouPreferLedger.CODEC.encodeStart(class_2509.field_11560, ledger).result().orElseThrow();
        // The check relies on the ledger's equals covering both the counts and the draw; result()
        // is empty on a codec error, so orElseThrow fails the test there.
        assertEquals(ledger, WouldYouPreferLedger.CODEC.parse(class_2509.field_11560, tag).result().orElseThrow());
    }
}
