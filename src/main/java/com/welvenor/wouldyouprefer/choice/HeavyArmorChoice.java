/*
 * On every tick, counts the non-empty stacks from method_5661 and keeps a single modifier, keyed
 * by modifierId(), on attribute field_23719, worth -0.07 per counted stack. onRemoved takes that
 * modifier off again.
 */
package com.welvenor.wouldyouprefer.choice;

import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

/**
 * Movement speed scales with how little you wear: each worn armour slot brings it down.
 */
public class HeavyArmorChoice extends Choice {

    /**
     * Worked example: three worn pieces give -0.07 × 3 = -0.21, applied with operation field_6331.
     */
    private static final double SLOW_PER_PIECE = 0.07;

    public HeavyArmorChoice(class_2960 id) {
        super(id, false, false, class_1802.field_8523);
    }

    @Override
    public void tick(class_3222 player, int count) {
        class_1324 attribute = player.method_5996(class_5134.field_23719);
        if (attribute == null) {
            return;
        }

        int worn = 0;
        for (class_1799 stack : player.method_5661()) {
            if (!stack.method_7960()) {
                worn++;
            }
        }

        double penalty = -SLOW_PER_PIECE * worn;
        class_1322 current = attribute.method_6199(modifierId());

        // Only touch the attribute when something actually changed.
        if (current == null ? worn > 0 : current.method_6186() != penalty) {
            // The amount can't be edited in place, so the old modifier is removed and a new one
            // added. Going from 2 pieces to 0, the current value of -0.14 differs from 0, so it is
            // removed and not re-added.
            attribute.method_6200(modifierId());
            if (worn > 0) {
                attribute.method_26835(new class_1322(
                    modifierId(), id().toString(), penalty,
                    class_1322.class_1323.field_6331));
            }
        }
    }

    @Override
    public void onRemoved(class_3222 player) {
        class_1324 attribute = player.method_5996(class_5134.field_23719);
        if (attribute != null) {
            attribute.method_6200(modifierId());
        }
    }
}
