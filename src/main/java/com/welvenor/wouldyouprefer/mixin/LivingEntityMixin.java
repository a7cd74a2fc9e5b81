package com.welvenor.wouldyouprefer.mixin;

import com.welvenor.wouldyouprefer.choice.Choices;
import com.welvenor.wouldyouprefer.ledger.WouldYouPreferLedgerStore;

import net.minecraft.class_1309;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Adjusts the fall distance (ordinal 0) and the damage multiplier
 * (ordinal 1) passed to {@code computeFallDamage} for players.
 */
@Mixin(class_1309.class)
public abstract class LivingEntityMixin {

    /** Safe Landing cuts seven blocks off the fall; Glass Bones adds one to any fall that still counts. */
    @ModifyVariable(method = "computeFallDamage", at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private float wouldyouprefer$fallDistance(float fallDistance) {
        if (!((Object) this instanceof class_1657 player)) {
            return fallDistance;
        }

        // Safe Landing is applied before Glass Bones. A 10 block fall becomes 3 and then 4; a 5
        // block fall becomes 0 and stays 0.
        if (WouldYouPreferLedgerStore.holds(player, Choices.SAFE_LANDING)) {
            // Never let the distance drop below zero.
            fallDistance = Math.max(0f, fallDistance - 7f);
        }

        // The extra block is added only while some fall is left, so a fall Safe Landing fully
        // absorbed stays harmless.
        if (WouldYouPreferLedgerStore.holds(player, Choices.GLASS_BONES) && fallDistance > 0f) {
            fallDistance += 1f;
        }

        return fallDistance;
    }

    /** Glass Bones doubles the fall damage multiplier. */
    @ModifyVariable(method = "computeFallDamage", at = @At("HEAD"), argsOnly = true, ordinal = 1)
    private float wouldyouprefer$fallMultiplier(float multiplier) {
        if ((Object) this instanceof class_1657 player
                && WouldYouPreferLedgerStore.holds(player, Choices.GLASS_BONES)) {
            // Holding the choice is enough, whatever its count. With both choices, a 10 block fall
            // at multiplier 1 is taken as 4 blocks at multiplier 2.
            return multiplier * 2f;
        }
        return multiplier;
    }
}
