// Stand-in for Brigadier's CommandDispatcher: the root of the command words.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;

import java.util.List;

public class CommandDispatcher<S> extends ArgumentBuilder<S> {
    public CommandDispatcher() {
        super("");
    }

    public void register(ArgumentBuilder<S> command) {
        then(command);
    }

    /**
     * Throws IllegalArgumentException here; Brigadier throws CommandSyntaxException.
     */
    public void execute(String line, S source) {
        if (!run(List.of(line.trim().split(" +")), source)) {
            throw new IllegalArgumentException("Unknown or incomplete command: " + line);
        }
    }
}
