// Stand-in for Minecraft's /gamerule command: queries or sets an int rule through the rule, so that its change callback runs.
package net.minecraft.server.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import net.minecraft.class_1928;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

public final class GameRuleCommand {
    private static final DynamicCommandExceptionType INVALID = new DynamicCommandExceptionType(message -> class_2561.method_43470(String.valueOf(message)));
    private GameRuleCommand() {
    }
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        LiteralArgumentBuilder<class_2168> root = class_2170.method_9247("gamerule").requires(source -> source.method_9259(2));
        // Every rule is treated as an int rule here; Minecraft's command also handles boolean
        // rules, each with its own argument type.
        for (class_1928.class_4313<?> key : class_1928.keys()) {
            String name = key.name();
            root.then(class_2170.method_9247(name)
                    .executes(ctx -> {
                        int value = rule(ctx.getSource(), key).get();
                        ctx.getSource().method_9226(() -> class_2561.method_43470("Gamerule " + name + " is currently set to: " + value), false);
                        return value;
                    })
                    .then(class_2170.method_9244("value", StringArgumentType.word()).executes(ctx -> {
                        class_1928.class_4312 rule = rule(ctx.getSource(), key);
                        String typed = StringArgumentType.getString(ctx, "value");
                        int value;
                        try {
                            value = Integer.parseInt(typed);
                        } catch (NumberFormatException e) { throw INVALID.create("Invalid integer '" + typed + "'"); }
                        if (value < rule.minimum) { throw INVALID.create("Integer must not be less than " + rule.minimum + ", found " + value); }
                        rule.set(value, ctx.getSource().method_9211());
                        ctx.getSource().method_9226(() -> class_2561.method_43470("Gamerule " + name + " is now set to: " + value), true);
                        return value;
                    })));
        }
        dispatcher.register(root);
    }
    private static class_1928.class_4312 rule(class_2168 source, class_1928.class_4313<?> key) {
        return (class_1928.class_4312) source.method_9211().method_3767().get(key);
    }
}
