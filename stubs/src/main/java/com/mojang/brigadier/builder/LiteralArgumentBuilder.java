// Stand-in for Brigadier's LiteralArgumentBuilder (no registry here serves Brigadier): a node that
// matches one fixed word.
package com.mojang.brigadier.builder;

import java.util.Map;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private LiteralArgumentBuilder(String literal) {
        super(literal);
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    @Override
    protected int match(String rest, Map<String, Object> arguments) {
        return rest.equals(name) || rest.startsWith(name + " ") ? name.length() : -1;
    }
}
