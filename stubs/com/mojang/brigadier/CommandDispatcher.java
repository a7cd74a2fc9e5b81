// Stand-in for Brigadier's CommandDispatcher: parses and runs commands, answers completion.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.*;
import com.mojang.brigadier.suggestion.*;
import com.mojang.brigadier.tree.*;
import java.util.*;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private static final SimpleCommandExceptionType UNKNOWN = error("Unknown command");
    private static final SimpleCommandExceptionType INCOMPLETE = error("Unknown or incomplete command");
    private static final SimpleCommandExceptionType INCORRECT = error("Incorrect argument for command");
    private final RootCommandNode<S> root = new RootCommandNode<>();
    private record Parsed<S>(Command<S> command, Map<String, Object> args) {}
    public CommandDispatcher() {}
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }
    public int execute(String input, S source) throws CommandSyntaxException {
        Parsed<S> parsed = parse(root, input, 0, source, Map.of());
        return parsed.command().run(new CommandContext<>(source, input, parsed.args()));
    }
    /**
     * Takes the raw input and source, unlike Brigadier, whose method takes the ParseResults that
     * parse returns; here the texts are gathered in a TreeSet, so they come back sorted and
     * without duplicates, and every suggestion is built from position 0 of the input.
     */
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) {
        Set<String> texts = new TreeSet<>();
        suggest(root, input, 0, source, Map.of(), texts);
        SuggestionsBuilder builder = new SuggestionsBuilder(input, 0);
        texts.forEach(builder::suggest);
        return builder.buildFuture();
    }
    private Parsed<S> parse(CommandNode<S> node, String input, int cursor, S source, Map<String, Object> args)
        throws CommandSyntaxException {
        CommandSyntaxException deeper = null, argError = null;
        List<CommandNode<S>> candidates = candidates(node, input, cursor, source);
        for (CommandNode<S> child : candidates) {
            Map<String, Object> next = new LinkedHashMap<>(args);
            try {
                int end = match(child, input, cursor, next);
                if (end < 0) continue;
                try {
                    if (end < input.length()) return parse(target(child), input, end + 1, source, next);
                    if (child.getCommand() == null) throw INCOMPLETE.create();
                    return new Parsed<>(child.getCommand(), next);
                } catch (CommandSyntaxException e) { deeper = deeper == null ? e : deeper; }
            } catch (CommandSyntaxException e) { argError = argError == null ? e : argError; }
        }
        if (deeper != null || argError != null) throw deeper != null ? deeper : argError;
        throw node == root ? UNKNOWN.create() : candidates.isEmpty() ? INCOMPLETE.create() : INCORRECT.create();
    }
    private void suggest(CommandNode<S> node, String input, int cursor, S source, Map<String, Object> args,
                         Set<String> out) {
        String rest = input.substring(cursor).toLowerCase(Locale.ROOT);
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) continue;
            if (child instanceof LiteralCommandNode && child.getName().toLowerCase(Locale.ROOT).startsWith(rest)) {
                out.add(child.getName());
            } else if (child instanceof ArgumentCommandNode<S, ?> arg && arg.getCustomSuggestions() != null) {
                try {
                    arg.getCustomSuggestions().getSuggestions(new CommandContext<>(source, input, args),
                        new SuggestionsBuilder(input, cursor)).join().getList().forEach(s -> out.add(s.getText()));
                } catch (CommandSyntaxException | RuntimeException ignored) {
                }
            }
        }
        for (CommandNode<S> child : candidates(node, input, cursor, source)) {
            Map<String, Object> next = new LinkedHashMap<>(args);
            try {
                int end = match(child, input, cursor, next);
                if (end >= 0 && end < input.length()) suggest(target(child), input, end + 1, source, next, out);
            } catch (CommandSyntaxException ignored) {
            }
        }
    }
    private List<CommandNode<S>> candidates(CommandNode<S> node, String input, int cursor, S source) {
        List<CommandNode<S>> usable = node.getChildren().stream().filter(c -> c.canUse(source)).toList();
        List<CommandNode<S>> literals = usable.stream()
            .filter(c -> c instanceof LiteralCommandNode && literalEnd(c.getName(), input, cursor) >= 0).toList();
        return literals.isEmpty() ? usable.stream().filter(c -> c instanceof ArgumentCommandNode).toList() : literals;
    }
    private int match(CommandNode<S> child, String input, int cursor, Map<String, Object> args)
        throws CommandSyntaxException {
        if (!(child instanceof ArgumentCommandNode<S, ?> arg)) return literalEnd(child.getName(), input, cursor);
        StringReader reader = new StringReader(input);
        reader.setCursor(cursor);
        Object value = arg.getType().parse(reader);
        if (reader.getCursor() == cursor || reader.canRead() && reader.peek() != ' ') return -1;
        args.put(arg.getName(), value);
        return reader.getCursor();
    }
    private static int literalEnd(String name, String input, int cursor) {
        int end = cursor + name.length();
        return input.startsWith(name, cursor) && (end == input.length() || input.charAt(end) == ' ') ? end : -1;
    }
    private static SimpleCommandExceptionType error(String text) { return new SimpleCommandExceptionType(() -> text); }
    private CommandNode<S> target(CommandNode<S> child) { return child.getRedirect() != null ? child.getRedirect() : child; }
}
