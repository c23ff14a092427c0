// Stand-in for Brigadier's ArgumentType (no registry here serves Brigadier): how an argument node
// reads its part of the input.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    /** How many characters of the rest of the input this argument takes: by default one word. */
    default int length(String rest) {
        int space = rest.indexOf(' ');
        return space < 0 ? rest.length() : space;
    }

    T parse(String text) throws CommandSyntaxException;
}
