// Stand-in for the Bukkit server API (see README): only what ActionItem calls.
package org.bukkit.command;

public interface CommandSender {
    String getName();

    default void sendMessage(String message) {
        System.out.println("[to " + this.getName() + "] " + message);
    }
}
