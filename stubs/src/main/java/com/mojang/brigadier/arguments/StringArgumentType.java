// Stand-in for Brigadier's StringArgumentType (no registry here serves Brigadier): the greedy kind,
// which takes the rest of the input, spaces included.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public final class StringArgumentType implements ArgumentType<String> {
    private StringArgumentType() {}

    public static StringArgumentType greedyString() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public int length(String rest) {
        return rest.length();
    }

    @Override
    public String parse(String text) {
        return text;
    }
}
