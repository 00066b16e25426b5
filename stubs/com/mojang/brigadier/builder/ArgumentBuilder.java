// Stand-in for Brigadier's ArgumentBuilder: a literal word, the words after it and its command.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;

public class ArgumentBuilder<S> {
    private final String word;
    private final Map<String, ArgumentBuilder<S>> children = new HashMap<>();
    private ToIntFunction<CommandContext<S>> command;

    public ArgumentBuilder(String word) {
        this.word = word;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        // A repeated word replaces the earlier child here; Brigadier merges the two.
        children.put(child.word, child);
        return this;
    }

    public ArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) {
        this.command = command;
        return this;
    }

    protected boolean run(List<String> words, S source) {
        if (words.isEmpty()) {
            if (command == null) {
                return false;
            }
            command.applyAsInt(new CommandContext<>(source));
            return true;
        }
        ArgumentBuilder<S> child = children.get(words.get(0));
        return child != null && child.run(words.subList(1, words.size()), source);
    }
}
