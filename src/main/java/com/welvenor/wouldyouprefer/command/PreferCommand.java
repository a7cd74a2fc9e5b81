/*
 * Builds the operator command tree for wouldyouprefer with a wyp alias, then turns each branch
 * into calls on the dealer and the ledger store. Every branch resolves its targets and sends
 * feedback to the command source. Its return value is a count: players dealt or cleared, ledgers
 * changed, distinct entries listed, or seconds left. The choice argument is parsed on demand by
 * choice(ctx), which rejects unknown ids before any handler runs.
 */
package com.welvenor.wouldyouprefer.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.welvenor.wouldyouprefer.choice.Choice;
import com.welvenor.wouldyouprefer.choice.Choices;
import com.welvenor.wouldyouprefer.draw.WouldYouPreferDealer;
import com.welvenor.wouldyouprefer.ledger.WouldYouPreferLedgerStore;

import java.util.Collection;
import java.util.Map;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

/**
 * Operator controls for {@code /wouldyouprefer} (alias {@code /wyp}): forcing a fresh deal or
 * editing a player's ledger by hand.
 */
public final class PreferCommand {
    /**
     * Built with the trimmed id as typed, so the error names exactly what failed lookup.
     */
    private static final DynamicCommandExceptionType UNKNOWN_CHOICE =
        new DynamicCommandExceptionType(id -> class_2561.method_43469("commands.wouldyouprefer.unknown", id));

    private PreferCommand() {
    }

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // Every branch sits under one requires check with level 2, so the subcommands need no
        // checks of their own.
        LiteralArgumentBuilder<class_2168> root = class_2170.method_9247("wouldyouprefer")
            .requires(source -> source.method_9259(2))
            .then(class_2170.method_9247("prompt")
                // A bare `/wyp prompt` deals fresh hands to everyone online.
                .executes(ctx -> prompt(ctx.getSource(), ctx.getSource().method_9211().method_3760().method_14571()))
                .then(class_2170.method_9244("players", class_2186.method_9308())
                    .executes(ctx -> prompt(ctx.getSource(), class_2186.method_9312(ctx, "players")))))
            .then(class_2170.method_9247("add")
                .then(class_2170.method_9244("players", class_2186.method_9308())
                    .then(choiceArgument()
                        .executes(ctx -> add(ctx.getSource(), class_2186.method_9312(ctx, "players"), choice(ctx))))))
            .then(class_2170.method_9247("remove")
                .then(class_2170.method_9244("players", class_2186.method_9308())
                    .then(choiceArgument()
                        .executes(ctx -> remove(ctx.getSource(), class_2186.method_9312(ctx, "players"), choice(ctx))))))
            .then(class_2170.method_9247("clear")
                .then(class_2170.method_9244("players", class_2186.method_9308())
                    .executes(ctx -> clear(ctx.getSource(), class_2186.method_9312(ctx, "players")))))
            .then(class_2170.method_9247("list")
                .executes(ctx -> list(ctx.getSource(), ctx.getSource().method_9207()))
                .then(class_2170.method_9244("player", class_2186.method_9305())
                    .executes(ctx -> list(ctx.getSource(), class_2186.method_9315(ctx, "player")))))
            .then(class_2170.method_9247("timer")
                .executes(ctx -> timer(ctx.getSource())));
        LiteralCommandNode<class_2168> node = dispatcher.register(root);
        // The alias redirects to the registered node so it shares every subcommand; it repeats the
        // same requires check because the alias literal is checked apart from the node it
        // redirects to.
        dispatcher.register(class_2170.method_9247("wyp").requires(source -> source.method_9259(2)).redirect(node));
    }

    private static RequiredArgumentBuilder<class_2168, String> choiceArgument() {
        // A greedy string takes the rest of the input as the id. Suggestions offer each choice's
        // id().method_12832() value, and lookup goes through Choices.get on the typed text.
        return class_2170.method_9244("choice", StringArgumentType.greedyString())
            .suggests((context, builder) -> class_2172.method_9264(
                Choices.all().stream().map(choice -> choice.id().method_12832()), builder));
    }

    private static Choice choice(CommandContext<class_2168> context)
        throws CommandSyntaxException {
        // Trimming drops trailing spaces that a greedy string would keep, such as "foo " typed
        // with a space at the end.
        String id = StringArgumentType.getString(context, "choice").trim();
        Choice choice = Choices.get(id);
        if (choice == null) {
            throw UNKNOWN_CHOICE.create(id);
        }
        return choice;
    }

    /**
     * Deals to each target through WouldYouPreferDealer.deal and returns the number of targets,
     * which is zero for an empty selection.
     */
    private static int prompt(class_2168 source, Collection<class_3222> players) {
        for (class_3222 player : players) {
            WouldYouPreferDealer.deal(player);
        }
        source.method_9226(() -> class_2561.method_43469("commands.wouldyouprefer.prompt", players.size()), true);
        return players.size();
    }

    private static int add(class_2168 source, Collection<class_3222> players, Choice choice) {
        int count = 0;
        for (class_3222 player : players) {
            // Only players for whom grant returns true are counted; for example, three targets
            // with one false give a result of 2.
            if (WouldYouPreferLedgerStore.grant(player, choice)) {
                count++;
            }
        }
        // The feedback lambda needs an effectively final copy of the running count.
        int granted = count;
        source.method_9226(() -> class_2561.method_43469("commands.wouldyouprefer.add", name(choice), granted), true);
        return count;
    }

    private static int remove(class_2168 source, Collection<class_3222> players, Choice choice) {
        int count = 0;
        for (class_3222 player : players) {
            // As in add, the count reflects the true results from revoke, not the number of
            // targets.
            if (WouldYouPreferLedgerStore.revoke(player, choice)) {
                count++;
            }
        }
        int revoked = count;
        source.method_9226(() -> class_2561.method_43469("commands.wouldyouprefer.remove", name(choice), revoked), true);
        return count;
    }

    /**
     * Returns the number of targets whether or not their ledgers held anything.
     */
    private static int clear(class_2168 source, Collection<class_3222> players) {
        for (class_3222 player : players) {
            WouldYouPreferLedgerStore.wipe(player);
        }
        source.method_9226(() -> class_2561.method_43469("commands.wouldyouprefer.clear", players.size()), true);
        return players.size();
    }

    private static int list(class_2168 source, class_3222 player) {
        // Sends one header with the number of distinct choices, then one line per entry; the
        // command's result is that same distinct count, not the sum of the counts.
        Map<Choice, Integer> owned = WouldYouPreferLedgerStore.owned(player);
        source.method_9226(() -> class_2561.method_43469("commands.wouldyouprefer.list", player.method_5476(), owned.size()), false);
        owned.forEach((choice, count) -> {
            // A positive choice gets a "+ " prefix and a negative one gets "- ", and each prefix
            // takes its own colour.
            class_5250 line = class_2561.method_43470(choice.isPositive() ? "+ " : "- ")
                .method_27692(choice.isPositive() ? class_124.field_1060 : class_124.field_1061)
                .method_10852(class_2561.method_43471(choice.translationKey()).method_27692(class_124.field_1068));
            // A count of 1 shows no suffix, while a count of 3 appends " x3".
            if (count > 1) {
                line.method_10852(class_2561.method_43470(" x" + count).method_27692(class_124.field_1065));
            }
            source.method_9226(() -> line, false);
        });
        return owned.size();
    }

    private static int timer(class_2168 source) {
        // The dealer reports -1 when dealing is off; zero is handled the same way here.
        int ticks = WouldYouPreferDealer.countdown();
        if (ticks <= 0) {
            source.method_9226(() -> class_2561.method_43471("commands.wouldyouprefer.timer.off"), false);
            return 0;
        }
        // Rounds ticks up to whole seconds at 20 ticks each: 1 tick gives 1, 20 gives 1, and 21
        // gives 2. A running timer therefore never shows 0.
        int seconds = (ticks + 19) / 20;
        source.method_9226(() -> class_2561.method_43469("commands.wouldyouprefer.timer", seconds), false);
        return seconds;
    }

    /**
     * Builds the translated name from the choice's translation key for use in add and remove
     * feedback.
     */
    private static class_2561 name(Choice choice) {
        return class_2561.method_43471(choice.translationKey());
    }
}
