// Stand-in for Brigadier's ArgumentBuilder: fluent builder for command tree nodes.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<CommandNode<S>> arguments = new ArrayList<>();
    private Command<S> command;
    private Predicate<S> requirement = source -> true;
    private CommandNode<S> target;
    /**
     * Adds the child even after redirect has been set, where Brigadier throws
     * IllegalStateException.
     */
    public T then(ArgumentBuilder<S, ?> argument) { arguments.add(argument.build()); return self(); }
    public T executes(Command<S> command) { this.command = command; return self(); }
    public T requires(Predicate<S> requirement) { this.requirement = requirement; return self(); }
    /**
     * Accepts a target even when children were already added, where Brigadier throws
     * IllegalStateException.
     */
    public T redirect(CommandNode<S> target) { this.target = target; return self(); }
    public abstract CommandNode<S> build();
    protected Command<S> getCommand() { return command; }
    protected Predicate<S> getRequirement() { return requirement; }
    protected CommandNode<S> getRedirect() { return target; }
    protected <N extends CommandNode<S>> N withArguments(N node) {
        arguments.forEach(node::addChild);
        return node;
    }
    @SuppressWarnings("unchecked")
    private T self() { return (T) this; }
}
