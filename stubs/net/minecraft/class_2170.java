// Stand-in for Minecraft's CommandManager (class_2170): builds nodes, registers the vanilla commands the mod needs and Fabric's callback, runs a command line.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.server.command.GameRuleCommand;
import net.minecraft.server.command.KillCommand;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    public class_2170(class_5364 environment) {
        GameRuleCommand.register(dispatcher);
        KillCommand.register(dispatcher);
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157(), environment);
    }
    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) { return LiteralArgumentBuilder.literal(literal); }
    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }
    public CommandDispatcher<class_2168> getDispatcher() { return dispatcher; }
    public int execute(class_2168 source, String command) {
        try {
            return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            // Sends only the message; Minecraft also echoes the input up to the error position.
            source.sendError(class_2561.method_43470(e.getMessage()));
            return 0;
        }
    }
    public enum class_5364 {
        INTEGRATED
    }
}
