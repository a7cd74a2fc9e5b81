package com.welvenor.wouldyouprefer.client.gui;

import com.welvenor.wouldyouprefer.choice.Choice;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;

/** Shared rendering helpers for {@link Choice} icons in the client GUI. */
@Environment(EnvType.CLIENT)
public final class ChoiceIcons {

    /**
     * No instances; the class only holds static helpers.
     */
    private ChoiceIcons() {
    }

    /** An item stack displaying the given choice's icon. */
    public static class_1799 get(Choice choice) {
        // A new stack is built on every call.
        return new class_1799(choice.icon());
    }
}
