// Stand-in for Brigadier's CommandSyntaxException (no registry here serves Brigadier): typed input
// that the command tree refuses, with the reason as its message.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
