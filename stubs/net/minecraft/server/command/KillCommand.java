// Stand-in for Minecraft's /kill command: deals generic-kill damage to the targets, or to the player who runs it.
package net.minecraft.server.command;

import com.mojang.brigadier.CommandDispatcher;

import java.util.Collection;
import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_8111;

public final class KillCommand {
    private KillCommand() {
    }
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("kill").requires(source -> source.method_9259(2))
                .executes(ctx -> kill(ctx.getSource(), List.of(ctx.getSource().method_9207())))
                .then(class_2170.method_9244("targets", class_2186.method_9308())
                        .executes(ctx -> kill(ctx.getSource(), class_2186.method_9312(ctx, "targets")))));
    }
    private static int kill(class_2168 source, Collection<class_3222> targets) {
        for (class_3222 target : targets) { target.method_5643(new class_1282(class_8111.field_44869), Float.MAX_VALUE); }
        // Always reports a count of players; Minecraft names a single target and otherwise counts
        // entities.
        source.method_9226(() -> class_2561.method_43470("Killed " + targets.size() + " players"), true);
        return targets.size();
    }
}
