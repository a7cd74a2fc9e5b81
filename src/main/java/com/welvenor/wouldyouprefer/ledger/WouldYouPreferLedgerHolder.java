package com.welvenor.wouldyouprefer.ledger;

/**
 * Implemented on the player by a mixin; gives access to the ledger stored
 * on that player.
 */
public interface WouldYouPreferLedgerHolder {

    /**
     * The player mixin stores BLANK in place of null, so this returns BLANK rather than null
     * there.
     */
    WouldYouPreferLedger wouldyouprefer$getLedger();

    void wouldyouprefer$setLedger(WouldYouPreferLedger ledger);
}
