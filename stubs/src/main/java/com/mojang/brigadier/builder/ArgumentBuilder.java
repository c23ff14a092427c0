// Stand-in for Brigadier's ArgumentBuilder (no registry here serves Brigadier): a node of the
// command tree, built by then and executes and walked by CommandDispatcher.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    protected final String name;
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Command<S> command;

    protected ArgumentBuilder(String name) {
        this.name = name;
    }

    /** Adds a child; a child named like one already there is merged into it. */
    public T then(ArgumentBuilder<S, ?> child) {
        for (ArgumentBuilder<S, ?> same : children) {
            if (same.name.equals(child.name)) {
                if (child.command != null) same.command = child.command;
                child.children.forEach(same::then);
                return self();
            }
        }
        children.add(child);
        return self();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return self();
    }

    /** The number of characters of rest that this node takes, or -1; its parsed value goes into arguments. */
    protected abstract int match(String rest, Map<String, Object> arguments) throws CommandSyntaxException;

    /** Walks the input from cursor down this node's children and runs the command reached. */
    public int walk(String input, int cursor, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        if (cursor >= input.length()) {
            if (command == null) throw new CommandSyntaxException("Incomplete command: " + input);
            return command.run(new CommandContext<>(source, arguments));
        }
        String rest = input.substring(cursor);
        // Literals are tried before arguments.
        for (boolean literal : new boolean[] {true, false}) {
            for (ArgumentBuilder<S, ?> child : children) {
                if (child instanceof LiteralArgumentBuilder != literal) continue;
                int length = child.match(rest, arguments);
                if (length >= 0) return child.walk(input, cursor + length + 1, source, arguments);
            }
        }
        throw new CommandSyntaxException((name.isEmpty() ? "Unknown command: " : "Unknown argument: ") + rest);
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}
