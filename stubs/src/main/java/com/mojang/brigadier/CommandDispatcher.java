// Stand-in for Brigadier's CommandDispatcher: a tree of nodes that parses a typed line and runs its command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, s -> true, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return root.children.get(node.name);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        while (reader.canRead()) {
            CommandNode<S> next = null;
            int start = reader.getCursor();
            // Takes the first child whose requirement holds and whose literal or argument matches,
            // with no backtracking. Brigadier instead parses every branch and keeps the best.
            for (CommandNode<S> child : node.children.values()) {
                if (!child.requirement.test(source)) continue;
                reader.setCursor(start);
                if (child.type == null) {
                    if (!reader.readUnquotedString().equals(child.name)) continue;
                } else {
                    arguments.put(child.name, child.type.parse(reader));
                }
                next = child;
                break;
            }
            if (next == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
            node = next;
            reader.skipWhitespace();
        }
        if (node.command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
