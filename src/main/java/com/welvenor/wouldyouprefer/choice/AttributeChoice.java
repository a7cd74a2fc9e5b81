/*
 * Gives a choice whose effect is a set of attribute modifiers, each scaled by how many times the
 * player holds the choice. Every modifier carries the choice's own modifier id, so adding,
 * refreshing and removing all find it by that id.
 */
package com.welvenor.wouldyouprefer.choice;

import java.util.List;

import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class AttributeChoice extends Choice {
    private final List<Change> changes;

    public record Change(class_1320 attribute, double amount, class_1322.class_1323 operation) {
    }

    public AttributeChoice(class_2960 id, boolean positive, boolean stackable, class_1792 icon, Change... changes) {
        super(id, positive, stackable, icon);
        this.changes = List.of(changes);
    }

    @Override
    public void onAdded(class_3222 player, int count) {
        apply(player, count);
    }

    @Override
    public void tick(class_3222 player, int count) {
        // Re-applying once a second picks up a new count and restores a lost modifier; apply skips
        // modifiers that are unchanged, so the repeat costs little.
        if (player.field_6012 % 20 == 0) {
            apply(player, count);
        }
    }

    @Override
    public void onRemoved(class_3222 player) {
        for (Change change : changes) {
            class_1324 instance = player.method_5996(change.attribute());
            if (instance != null) {
                instance.method_6200(modifierId());
            }
        }
        // Lowering max health alone would leave current health above it, so health is cut down to
        // the new maximum.
        clampHealth(player);
    }

    private void apply(class_3222 player, int count) {
        for (Change change : changes) {
            class_1324 instance = player.method_5996(change.attribute());
            if (instance == null) {
                continue;
            }
            // Scales linearly with count: an amount of 2.0 held 3 times gives a modifier of 6.0.
            double value = change.amount() * count;
            class_1322 current = instance.method_6199(modifierId());
            // A modifier with the same value and operation is left alone; otherwise the old one is
            // removed first, so only one modifier exists under this id.
            if (current != null && current.method_6186() == value && current.method_6182() == change.operation()) {
                continue;
            }
            instance.method_6200(modifierId());
            instance.method_26835(new class_1322(modifierId(), id().toString(), value, change.operation()));
        }
        clampHealth(player);
    }

    private static void clampHealth(class_3222 player) {
        if (player.method_6032() > player.method_6063()) {
            player.method_6033(player.method_6063());
        }
    }

    public static Change change(class_1320 attribute, double amount, class_1322.class_1323 operation) {
        return new Change(attribute, amount, operation);
    }
}
