/*
 * Turns each .yml file in one folder into an ItemAction. read lists the folder, loads each file as
 * YAML and hands it to processFile. processFile pairs a matcher from getActionMatcher with an
 * action from getAction and names the result after the file. Each recognised key adds one
 * condition or one step, so keys missing from a file add nothing. Main calls createIfNecessary
 * before read, so the folder exists when read lists it.
 */
package me.coder.actionitem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import me.coder.actionitem.action.Action;
import me.coder.actionitem.action.MultipleAction;
import me.coder.actionitem.action.OneTimeAction;
import me.coder.actionitem.action.PlayerCommandsAction;
import me.coder.actionitem.action.ReduceOnUse;
import me.coder.actionitem.action.ServerCommandsAction;
import me.coder.actionitem.actionmatcher.ActionMatcher;
import me.coder.actionitem.actionmatcher.AndMatcher;
import me.coder.actionitem.actionmatcher.DisplayNameContainsActionMatcher;
import me.coder.actionitem.actionmatcher.DisplayNameIsActionMatcher;
import me.coder.actionitem.actionmatcher.IdActionMatcher;
import me.coder.actionitem.actionmatcher.LoreContainsActionMatcher;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public class ActionFiles {
    private final File folder;

    public ActionFiles(File folder) {
        this.folder = folder;
    }

    public void createIfNecessary() throws IOException {
        if (!this.folder.exists()) {
            if (!this.folder.mkdirs()) {
                throw new IOException("Couldn't create directory " + this.folder + "!");
            }
        }
    }

    public void read(Collection<ItemAction> itemActions) {
        for (final File file : this.folder.listFiles()) {
            // Subfolders and files whose names do not end in .yml are skipped.
            if (file.isDirectory() || !file.getName().endsWith(".yml")) continue;
            // The name kept is the text before the first dot, so rules.v2.yml yields rules.
            this.processFile(file.getName().split("\\.")[0], YamlConfiguration.loadConfiguration(file), itemActions);
        }
    }

    private void processFile(String name, ConfigurationSection c, Collection<ItemAction> itemActions) {
        // Every loaded file adds one entry. A file with no matcher keys gets an empty AndMatcher,
        // which matches every use.
        itemActions.add(new ItemAction(this.getActionMatcher(c), this.getAction(c), name));
    }

    /**
     * Steps are added, and so run, in this order: server commands, player commands, then the
     * onlyOneTime and reduceOnUse steps. Each is added only when its key is present, and both
     * flags default to false.
     */
    private Action getAction(ConfigurationSection c) {
        final Collection<Action> actions = new ArrayList<>();

        if (c.isList("commands")) {
            actions.add(new ServerCommandsAction(c.getStringList("commands")));
        }

        if (c.isList("playerCommands")) {
            actions.add(new PlayerCommandsAction(c.getStringList("playerCommands")));
        }

        if (c.getBoolean("onlyOneTime", false)) {
            actions.add(new OneTimeAction());
        }

        if (c.getBoolean("reduceOnUse", false)) {
            actions.add(new ReduceOnUse());
        }

        return new MultipleAction(actions);
    }

    private ActionMatcher getActionMatcher(ConfigurationSection c) {
        final Collection<ActionMatcher> matchers = new ArrayList<>();

        // loreContains may be a list, where every entry must appear, or a single string; a value
        // is either a list or a string, so at most one of these two matchers is added.
        if (c.isList("loreContains")) {
            matchers.add(new LoreContainsActionMatcher(c.getStringList("loreContains")));
        }

        if (c.isString("loreContains")) {
            matchers.add(new LoreContainsActionMatcher(c.getString("loreContains")));
        }

        // Unlike the isString checks beside it, contains accepts any value type. The text goes to
        // Util.parseMaterialData, and an invalid id throws IllegalArgumentException out of read.
        if (c.contains("id")) {
            matchers.add(new IdActionMatcher(c.getString("id")));
        }

        if (c.isString("displayNameIs")) {
            matchers.add(new DisplayNameIsActionMatcher(c.getString("displayNameIs")));
        }

        if (c.isString("displayNameContains")) {
            matchers.add(new DisplayNameContainsActionMatcher(c.getString("displayNameContains")));
        }

        // The value is compared with PlayerAction names ignoring case, so right and RIGHT both
        // work.
        if (c.isString("action")) {
            matchers.add(new PlayerActionMatcher(c.getString("action")));
        }

        return new AndMatcher(matchers);
    }
}
