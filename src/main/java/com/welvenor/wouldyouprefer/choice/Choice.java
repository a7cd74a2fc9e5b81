/*
 * Base type for a choice: it holds an identifier, a positive flag, a stackable flag and an icon
 * item, and gives subclasses empty hooks for being added, removed and ticked with the current
 * count.
 */
package com.welvenor.wouldyouprefer.choice;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class Choice {
    private final class_2960 id;
    private final boolean positive;
    private final boolean stackable;
    private final class_1792 icon;

    public Choice(class_2960 id, boolean positive, boolean stackable, class_1792 icon) {
        this.id = id;
        this.positive = positive;
        this.stackable = stackable;
        this.icon = icon;
    }

    public final class_2960 id() {
        return id;
    }

    public final boolean isPositive() {
        return positive;
    }

    public final boolean isStackable() {
        return stackable;
    }

    /**
     * Builds a name-based UUID from the id text, so the same choice gives the same UUID on every
     * call and after restarts, which lets stored modifiers be found again.
     */
    public final UUID modifierId() {
        return UUID.nameUUIDFromBytes(("wouldyouprefer-modifier:" + id).getBytes(StandardCharsets.UTF_8));
    }

    public final class_1792 icon() {
        return icon;
    }

    /**
     * Maps the id wouldyouprefer:glass_cannon to choice.wouldyouprefer.glass_cannon.
     */
    public final String translationKey() {
        return "choice." + id.method_12836() + "." + id.method_12832();
    }

    public void onAdded(class_3222 player, int count) {
    }

    public void onRemoved(class_3222 player) {
    }

    public void tick(class_3222 player, int count) {
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
