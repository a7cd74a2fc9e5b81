// Stand-in for Fabric API's game rule factory (int rules with a minimum and a change callback).
package net.fabricmc.fabric.api.gamerule.v1;

import java.util.function.BiConsumer;

import net.minecraft.class_1928;
import net.minecraft.server.MinecraftServer;

public final class GameRuleFactory {
    public static class_1928.class_4314<class_1928.class_4312> createIntRule(int defaultValue, int minimum, BiConsumer<MinecraftServer, class_1928.class_4312> changedCallback) {
        return new class_1928.class_4314<>(() -> new class_1928.class_4312(defaultValue, minimum, changedCallback));
    }
}
