// Stand-in for Brigadier's CommandDispatcher (no registry here serves Brigadier): holds the
// registered command tree and runs typed input through it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    /** Runs the command that the input reaches and returns its result. */
    public int execute(String input, S source) throws CommandSyntaxException {
        return root.walk(input, 0, source, new HashMap<>());
    }
}
