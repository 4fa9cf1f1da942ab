/*
 * Plugin entry point that loads item rules when enabled and runs them on each item use. onEnable
 * fills the itemActions list from the actions folder and gives that same list and folder to the
 * itemAction command executor. It then registers PlayerListener with this object as its callback,
 * so onAction checks every entry in the shared list.
 */
package me.coder.actionitem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import me.coder.actionitem.command.CommandCreate;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements ActionListener {
    private final Collection<ItemAction> itemActions = new ArrayList<>();

    @Override
    public void onEnable() {
        this.getDataFolder().mkdirs();

        final File folder = new File(this.getDataFolder(), "actions");
        // If the folder cannot be created, read is skipped and only a warning is logged. The
        // command and listener are still registered, with no rules loaded.
        try {
            final ActionFiles files = new ActionFiles(folder);
            files.createIfNecessary();
            files.read(this.itemActions);
        } catch (IOException ex) {
            this.getLogger().warning("IOException while creating actions directory! Plugin won't work as expected!");
            ex.printStackTrace();
        }

        this.getCommand("itemAction").setExecutor(new CommandCreate(this.itemActions, folder));

        Bukkit.getPluginManager().registerEvents(new PlayerListener(this), this);
    }

    @Override
    public boolean onAction(Player who, ItemStack with, PlayerAction playerAction) {
        // Every matching rule runs, not only the first. The result is true if any matched, which
        // makes the listener cancel the event.
        boolean result = false;

        for (ItemAction itemAction : this.itemActions) {
            if (itemAction.getMatcher().matches(who, with, playerAction)) {
                result = true;
                itemAction.getAction().act(who);
            }
        }

        return result;
    }
}
