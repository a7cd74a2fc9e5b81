package com.welvenor.wouldyouprefer.choice;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

/** Grants a status effect for as long as the choice runs. */
public class EffectChoice extends Choice {

    private final class_1291 effect;
    private final int amplifier;

    public EffectChoice(class_2960 id, boolean positive, class_1792 icon, class_1291 effect, int amplifier) {
        // Always non-stackable, and count is never used.
        super(id, positive, false, icon);
        this.effect = effect;
        this.amplifier = amplifier;
    }

    @Override
    public void onAdded(class_3222 player, int count) {
        apply(player);
    }

    @Override
    public void tick(class_3222 player, int count) {
        // Re-apply periodically in case the effect was removed.
        if (player.field_6012 % 10 == 0) {
            // A removed effect comes back at most ten counts later.
            apply(player);
        }
    }

    @Override
    public void onRemoved(class_3222 player) {
        class_1293 current = player.method_6112(effect);
        // Only removes an instance with the exact flags apply() sets. An effect of the same type
        // from another source survives the choice ending.
        if (isOurs(current)) {
            player.method_6016(effect);
        }
    }

    private void apply(class_3222 player) {
        class_1293 current = player.method_6112(effect);
        // Never overwrite a timed effect the player got elsewhere.
        if (current != null && !current.method_48559()) {
            return;
        }
        // Infinite, ambient, no particles, icon shown.
        player.method_6092(new class_1293(effect, -1, amplifier, true, false, true));
    }

    /**
     * Null gives false. Finite or differently flagged instances are not treated as this choice's.
     */
    private static boolean isOurs(class_1293 instance) {
        return instance != null && instance.method_48559() && instance.method_5591()
            && !instance.method_5581();
    }
}
