/*
 * Handles a player command that ties an action to items: the first argument becomes a matcher,
 * sometimes built from the held item, and the remaining arguments become a command action. A free
 * file name is chosen, and createAction writes both into a YAML file in the action folder. Only
 * then is the new ItemAction added to the shared collection. Errors go back to the sender as chat
 * messages rather than being thrown.
 */
package me.coder.actionitem.command;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;

import me.coder.actionitem.ItemAction;
import me.coder.actionitem.action.Action;
import me.coder.actionitem.action.MultipleAction;
import me.coder.actionitem.action.PlayerCommandsAction;
import me.coder.actionitem.action.ServerCommandsAction;
import me.coder.actionitem.actionmatcher.ActionMatcher;
import me.coder.actionitem.actionmatcher.DisplayNameContainsActionMatcher;
import me.coder.actionitem.actionmatcher.DisplayNameIsActionMatcher;
import me.coder.actionitem.actionmatcher.IdActionMatcher;
import me.coder.actionitem.actionmatcher.LoreContainsActionMatcher;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CommandCreate implements CommandExecutor {

    /**
     * Each action lives in this folder as name.yml, so a file's existence here is also how name
     * collisions are detected.
     */
    private final File folder;
    /**
     * Shared collection that receives every action whose file was written successfully.
     */
    private final Collection<ItemAction> itemActions;

    public CommandCreate(Collection<ItemAction> itemActions, File folder) {
        this.itemActions = itemActions;
        this.folder = folder;
    }

    /**
     * The name is checked before writing, so a name like "../x", which would resolve into the
     * parent folder, fails with IOException. Action and matcher write into the same config, and a
     * failed save is rethrown so nothing gets registered.
     */
    protected void createAction(String name, Action action, ActionMatcher matcher) throws IOException {
        File file = new File(folder, name + ".yml");
        if (!isInsideFolder(file)) {
            throw new IOException("Action name points outside of the action folder: " + name);
        }

        YamlConfiguration config = new YamlConfiguration();
        action.save(config);
        matcher.save(config);
        try {
            config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }

        // The action is registered only once its file is saved.
        itemActions.add(new ItemAction(matcher, action, name));
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if (!(commandSender instanceof Player)) {
            commandSender.sendMessage(ChatColor.RED + "Only players may perform this command!");
            return true;
        }
        Player player = (Player) commandSender;

        // At least a specification and one action word are required, so "/ia id" alone gets the
        // usage message.
        if (args.length < 2) {
            player.sendMessage(ChatColor.RED + "Usage: /ia <specification> <action>");
            return true;
        }

        String specification = args[0];
        ActionMatcher matcher;
        // Specification problems surface as IllegalArgumentException and are shown to the player
        // as the message text.
        try {
            matcher = parseMatcher(specification, player.getItemInHand());
        } catch (IllegalArgumentException e) {
            player.sendMessage(ChatColor.RED + e.getMessage());
            return true;
        }

        // Every argument is followed by a space, so ["/say", "hi"] becomes "/say hi " with a
        // trailing space.
        StringBuilder action = new StringBuilder();
        for (int i = 1; i < args.length; i++) {
            action.append(args[i]).append(' ');
        }

        Action actions = parseAction(action.toString());
        String name = generateName(action.toString(), specification);

        try {
            // The single parsed action is wrapped in a one-element list.
            createAction(name, new MultipleAction(Arrays.asList(actions)), matcher);
        } catch (IOException e) {
            player.sendMessage(ChatColor.RED + "An internal exception occurred! Sorry!");
            return true;
        }

        player.sendMessage(ChatColor.GREEN + "Successfully created action " + name);

        return true;
    }

    /**
     * Example with action "/say hi " and specification "id": first "say", then "say_through_id",
     * then digits are added one at a time, such as "say_through_id_7", then "say_through_id_73",
     * until no file has that name.
     */
    private String generateName(String action, String specification) {
        /*
         * Algorithm:
         * 1st try: first word of action without /
         * If exists: 2nd try: 1st try + _through_ + specification
         * If exists: 3rd try: 2nd try + _ + random digits (0-9) appended until the name is free
         */

        String candidate = action.split(" ")[0];
        if (candidate.startsWith("/")) {
            candidate = candidate.substring(1);
        }

        if (!doesNameExists(candidate)) {
            return candidate;
        }

        candidate += "_through_" + specification;

        if (!doesNameExists(candidate)) {
            return candidate;
        }

        candidate += "_";
        do {
            candidate += (int) (10 * Math.random());
        } while (doesNameExists(candidate));
        return candidate;
    }

    private boolean doesNameExists(String name) {
        return new File(folder, name+".yml").exists();
    }

    /**
     * Canonical paths resolve ".." and symlinks before comparing. Path.startsWith compares whole
     * components, so a sibling folder like "actions2" does not count as inside "actions". The
     * equality check rejects a target that is the folder itself.
     */
    private boolean isInsideFolder(File file) throws IOException {
        File base = folder.getCanonicalFile();
        File target = file.getCanonicalFile();
        return !target.equals(base) && target.toPath().startsWith(base.toPath());
    }

    /**
     * A leading slash makes it a player command with the slash removed; anything else runs as a
     * server command.
     */
    private Action parseAction(String strAction) {
        if (strAction.startsWith("/")) {
            return new PlayerCommandsAction(strAction.substring(1));
        } else {
            return new ServerCommandsAction(strAction);
        }
    }

    /**
     * Prefixed forms take their value from the text after the colon, e.g. "loreContains:Epic"
     * gives "Epic". The bare forms "id" and "displayName" read the held item instead.
     */
    private ActionMatcher parseMatcher(String specification, ItemStack inHand) {
        if (specification.startsWith("id:")) {
            return new IdActionMatcher(specification.substring("id:".length()));
        }
        else if (specification.equals("id")) {
            return new IdActionMatcher(inHand.getData());
        }

        else if (specification.startsWith("loreContains:")) {
            return new LoreContainsActionMatcher(specification.substring("loreContains:".length()));
        }

        else if (specification.startsWith("displayNameIs:")) {
            return new DisplayNameIsActionMatcher(specification.substring("displayNameIs:".length()));
        }
        else if (specification.startsWith("displayNameContains:")) {
            return new DisplayNameContainsActionMatcher(specification.substring("displayNameContains:".length()));
        }
        else if (specification.equals("displayName")) {
            // The exact display name of the held item is copied, so the item must have meta with a
            // display name set.
            if (!inHand.hasItemMeta() || !inHand.getItemMeta().hasDisplayName()) {
                throw new IllegalArgumentException("You don't hold an ItemStack with a display name! Did you want to use 'id'?");
            }
            return new DisplayNameIsActionMatcher(inHand.getItemMeta().getDisplayName());
        }

        else {
            throw new IllegalArgumentException("Invalid specification '" + specification + "', you might use 'id', 'loreContains', 'displayNameIs', 'displayNameContains'.");
        }
    }

}
