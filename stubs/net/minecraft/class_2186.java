// Stand-in for Minecraft's EntityArgumentType (class_2186): a player name, @a, @s or @p, resolved against the online players.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public class class_2186 implements ArgumentType<class_2186.Selector> {
    private static final SimpleCommandExceptionType NOT_FOUND = new SimpleCommandExceptionType(class_2561.method_43470("No player was found"));
    private static final SimpleCommandExceptionType TOO_MANY = new SimpleCommandExceptionType(class_2561.method_43470("Only one player is allowed, but the provided selector allows more than one"));
    private static final SimpleCommandExceptionType INVALID = new SimpleCommandExceptionType(class_2561.method_43470("Invalid name or selector"));
    private final boolean single;
    private class_2186(boolean single) { this.single = single; }
    public static class_2186 method_9308() { return new class_2186(false); }
    public static class_2186 method_9305() { return new class_2186(true); }
    @Override
    public Selector parse(StringReader reader) throws CommandSyntaxException {
        String text = reader.readUnquotedString();
        if (text.isEmpty() && reader.canRead() && reader.peek() == '@') {
            reader.skip();
            text = "@" + (reader.canRead() ? reader.read() : "");
        }
        // Only @a, @s and @p without bracketed filters are accepted here; Minecraft also takes @r,
        // @e and [..] arguments.
        if (text.isEmpty() || text.startsWith("@") && !List.of("@a", "@s", "@p").contains(text)) { throw INVALID.create(); }
        if (single && text.equals("@a")) { throw TOO_MANY.create(); }
        return new Selector(text);
    }
    public static Collection<class_3222> method_9312(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        List<class_3222> players = context.getArgument(name, Selector.class).resolve(context.getSource());
        if (players.isEmpty()) { throw NOT_FOUND.create(); }
        return players;
    }
    public static class_3222 method_9315(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        return method_9312(context, name).iterator().next();
    }
    public record Selector(String text) {
        List<class_3222> resolve(class_2168 source) {
            List<class_3222> online = source.method_9211().method_3760().method_14571();
            return switch (text) {
                case "@a" -> List.copyOf(online);
                case "@s" -> source.getPlayer() == null ? List.of() : List.of(source.getPlayer());
                case "@p" -> online.stream().min(Comparator.comparingDouble(p -> p.method_19538().method_1020(source.getPosition()).method_1033())).stream().toList();
                // Names match case-sensitively here, while Minecraft's player lookup ignores case.
                default -> online.stream().filter(p -> p.name.equals(text)).toList();
            };
        }
    }
}
