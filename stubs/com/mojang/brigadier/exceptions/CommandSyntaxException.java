// Stand-in for Brigadier's CommandSyntaxException: a command failed to parse or run.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    private final Message message;
    /**
     * The type is dropped, where Brigadier keeps it.
     */
    public CommandSyntaxException(CommandExceptionType type, Message message) { this.message = message; }
    @Override public String getMessage() { return message.getString(); }
}
