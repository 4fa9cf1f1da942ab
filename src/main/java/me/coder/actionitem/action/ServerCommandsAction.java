package me.coder.actionitem.action;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

/**
 * Like PlayerCommandsAction, with the same placeholders, but the commands are dispatched with the
 * console as sender.
 */
public class ServerCommandsAction extends PlayerCommandsAction {
    public ServerCommandsAction(List<String> commands) {
        super(commands);
    }

    public ServerCommandsAction(String command) {
        super(command);
    }

    @Override
    protected CommandSender getSender(Player player) {
        return Bukkit.getConsoleSender();
    }

    @Override
    public void save(ConfigurationSection c) {
        c.set("commands", this.commands);
    }
}
