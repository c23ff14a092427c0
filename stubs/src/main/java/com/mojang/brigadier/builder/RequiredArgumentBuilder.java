// Stand-in for Brigadier's RequiredArgumentBuilder (no registry here serves Brigadier): a node that
// parses a named argument.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Map;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final ArgumentType<T> type;

    private RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        super(name);
        this.type = type;
    }

    public static <S, T> RequiredArgumentBuilder<S, T> argument(String name, ArgumentType<T> type) {
        return new RequiredArgumentBuilder<>(name, type);
    }

    @Override
    protected int match(String rest, Map<String, Object> arguments) throws CommandSyntaxException {
        int length = type.length(rest);
        // A parse failure here ends the whole walk; Brigadier instead records it and tries the
        // sibling branches.
        arguments.put(name, type.parse(rest.substring(0, length)));
        return length;
    }
}
