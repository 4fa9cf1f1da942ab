// Stand-in for the Bukkit server API (see README): only what ActionItem calls.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    private static final CommandSender CONSOLE = () -> "CONSOLE";
    private static final Map<String, PluginCommand> COMMANDS = new HashMap<>();
    private static PluginManager pluginManager = new PluginManager();

    private Bukkit() {
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static CommandSender getConsoleSender() {
        return CONSOLE;
    }

    /**
     * Stand-in only: the loader empties the server before it loads plug-ins.
     */
    public static void reset() {
        pluginManager = new PluginManager();
        COMMANDS.clear();
    }

    /**
     * Stand-in only: the loader registers each plug-in command under its name and its aliases.
     */
    public static void register(PluginCommand command) {
        COMMANDS.put(command.getName().toLowerCase(), command);
        for (String alias : command.getAliases()) {
            COMMANDS.put(alias.toLowerCase(), command);
        }
    }

    /**
     * The first word picks the command, ignoring case, and the rest split on spaces are its
     * arguments. A word that names no plug-in command runs nothing.
     */
    public static boolean dispatchCommand(CommandSender sender, String line) {
        System.out.println(sender.getName() + " issued server command: /" + line);
        final String[] words = line.split(" ");
        final PluginCommand command = COMMANDS.get(words[0].toLowerCase());
        if (command == null || command.getExecutor() == null) {
            return false;
        }
        return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
