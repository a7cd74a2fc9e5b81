package com.welvenor.wouldyouprefer.choice;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

/**
 * A choice that runs a behaviour every tick while the player is alive and not spectating.
 */
public class TickChoice extends Choice {

    private final Behaviour behaviour;

    public TickChoice(class_2960 id, boolean positive, boolean stackable, class_1792 icon, Behaviour behaviour) {
        super(id, positive, stackable, icon);
        this.behaviour = behaviour;
    }

    @Override
    public void tick(class_3222 player, int count) {
        // Dead or spectating players skip the behaviour entirely. They are not paused with a zero
        // count.
        if (player.method_5805() && !player.method_7325()) {
            behaviour.tick(player, count);
        }
    }

    @FunctionalInterface
    public interface Behaviour {
        /**
         * count is passed on unchanged from Choice.tick().
         */
        void tick(class_3222 player, int count);
    }
}
