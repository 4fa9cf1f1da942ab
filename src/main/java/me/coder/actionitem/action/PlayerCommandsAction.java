/*
 * Runs configured commands as the player who used the item, after filling in placeholders.
 */
package me.coder.actionitem.action;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class PlayerCommandsAction implements Action {
    protected final List<String> commands;

    public PlayerCommandsAction(List<String> commands) {
        this.commands = commands;
    }

    public PlayerCommandsAction(String command) {
        this.commands = Arrays.asList(command);
    }

    @Override
    public void act(Player player) {
        // Commands run in list order. %player% becomes the name, %uuid% the UUID and %display% the
        // display name, so 'say hi %player%' used by Steve runs 'say hi Steve'.
        for (String command : this.commands) {
            Bukkit.dispatchCommand(this.getSender(player), command
                    .replace("%player%", player.getName())
                    .replace("%uuid%", player.getUniqueId().toString())
                    .replace("%display%", player.getDisplayName()));
        }
    }

    /**
     * Subclasses can override this hook to run the same commands as a different sender.
     */
    protected CommandSender getSender(Player player) {
        return player;
    }

    @Override
    public void save(ConfigurationSection c) {
        c.set("playerCommands", this.commands);
    }
}
