/*
 * Keeps a ledger on each player entity, exposes it to the store through the holder interface, and
 * writes it into the player's NBT under the store's key on save, reading it back on load. The
 * break-speed hook reads choice counts through the store and rescales the vanilla speed after it
 * is computed.
 */
package com.welvenor.wouldyouprefer.mixin;

import com.welvenor.wouldyouprefer.WouldYouPrefer;
import com.welvenor.wouldyouprefer.choice.Choices;
import com.welvenor.wouldyouprefer.ledger.WouldYouPreferLedger;
import com.welvenor.wouldyouprefer.ledger.WouldYouPreferLedgerHolder;
import com.welvenor.wouldyouprefer.ledger.WouldYouPreferLedgerStore;

import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Stores the ledger on every player, saves and loads it with the player's
 * NBT, and applies the mining speed choices.
 */
@Mixin(class_1657.class)
public abstract class PlayerEntityMixin implements WouldYouPreferLedgerHolder {

    /**
     * Players with no saved entry keep this blank ledger.
     */
    @Unique
    private WouldYouPreferLedger wouldyouprefer$ledger = WouldYouPreferLedger.BLANK;

    @Override
    public WouldYouPreferLedger wouldyouprefer$getLedger() {
        return wouldyouprefer$ledger;
    }

    @Override
    public void wouldyouprefer$setLedger(WouldYouPreferLedger ledger) {
        // Null becomes the blank ledger, so the getter never returns null.
        this.wouldyouprefer$ledger = ledger == null ? WouldYouPreferLedger.BLANK : ledger;
    }

    @Inject(method = "writeCustomDataToNbt", at = @At("TAIL"))
    private void wouldyouprefer$save(class_2487 nbt, CallbackInfo ci) {
        // If encoding fails, result() is empty and no entry is written for the mod.
        WouldYouPreferLedger.CODEC.encodeStart(class_2509.field_11560, wouldyouprefer$ledger)
                .result()
                .ifPresent(tag -> nbt.method_10566(WouldYouPreferLedgerStore.NBT_KEY, tag));
    }

    @Inject(method = "readCustomDataFromNbt", at = @At("TAIL"))
    private void wouldyouprefer$load(class_2487 nbt, CallbackInfo ci) {
        // Without the key, the current ledger is left as it is.
        if (!nbt.method_10545(WouldYouPreferLedgerStore.NBT_KEY)) {
            return;
        }
        // A partial decode still replaces the ledger after the error is logged; a complete failure
        // leaves the current ledger in place.
        WouldYouPreferLedger.CODEC.parse(class_2509.field_11560, nbt.method_10580(WouldYouPreferLedgerStore.NBT_KEY))
                .resultOrPartial(error -> WouldYouPrefer.LOGGER.warn("Could not read choices: {}", error))
                .ifPresent(this::wouldyouprefer$setLedger);
    }

    /**
     * Every level of Quick Hands adds fifty percent to the breaking speed,
     * and every level of Clumsy Miner multiplies what results by 0.7.
     */
    @Inject(method = "getBlockBreakingSpeed", at = @At("RETURN"), cancellable = true)
    private void wouldyouprefer$breakSpeed(class_2680 state, CallbackInfoReturnable<Float> cir) {
        class_1657 self = (class_1657) (Object) this;

        int quickHands = WouldYouPreferLedgerStore.countOf(self, Choices.QUICK_HANDS);
        int clumsyMiner = WouldYouPreferLedgerStore.countOf(self, Choices.CLUMSY_MINER);
        // With neither choice held, the vanilla value passes through untouched.
        if (quickHands == 0 && clumsyMiner == 0) {
            return;
        }

        float speed = cir.getReturnValueF();
        // Worked example: two Quick Hands and one Clumsy Miner turn a speed of 1.0 into 2.0 here,
        // and then into 1.4 on the next line.
        speed *= 1f + 0.5f * quickHands;
        speed *= (float) Math.pow(0.7, clumsyMiner);

        cir.setReturnValue(speed);
    }
}
