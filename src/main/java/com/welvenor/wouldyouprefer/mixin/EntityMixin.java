package com.welvenor.wouldyouprefer.mixin;

import com.welvenor.wouldyouprefer.choice.Choices;
import com.welvenor.wouldyouprefer.ledger.WouldYouPreferLedgerStore;

import net.minecraft.class_1297;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lets players holding Step Up walk up full blocks.
 */
@Mixin(class_1297.class)
public abstract class EntityMixin {

    @Inject(method = "getStepHeight", at = @At("RETURN"), cancellable = true)
    private void wouldyouprefer$stepHeight(CallbackInfoReturnable<Float> cir) {
        // Non-player entities keep the vanilla step height.
        if (!((Object) this instanceof class_1657 player)) {
            return;
        }
        // Sneaking keeps the normal step height.
        if (player.method_5715()) {
            return;
        }
        // On the client, holds only knows the local player's ledger, so other players there step
        // at the normal height. The result is at least one block, and any higher value is kept.
        if (WouldYouPreferLedgerStore.holds(player, Choices.STEP_UP)) {
            // Never lower a step height that is already higher.
            cir.setReturnValue(Math.max(cir.getReturnValueF(), 1f));
        }
    }
}
