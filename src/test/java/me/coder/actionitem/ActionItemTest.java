/*
 * Each test writes action files into a temporary plugins folder, loads the plug-in with
 * StandInServer.load and then either fires events or dispatches command lines as Steve or the
 * console. Both output streams go into one buffer, so the text a test compares holds dispatched
 * commands, messages and stack traces in the order they were written. call and dispatch empty that
 * buffer first, so each assertion sees the output of one event or command only. Steve is created
 * anew for each test, and whatever he holds is the item the events carry.
 */
package me.coder.actionitem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import me.coder.actionitem.actionmatcher.DisplayNameContainsActionMatcher;
import me.coder.actionitem.actionmatcher.DisplayNameIsActionMatcher;
import me.coder.actionitem.actionmatcher.LoreContainsActionMatcher;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.MaterialData;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/**
 * Enables the plug-in through the stand-in server's loader and reads what it dispatches, and any
 * error it reports, from standard output and standard error.
 */
public class ActionItemTest {
    /**
     * JUnit gives each test a fresh root and deletes it afterwards; it serves as the plugins
     * folder, and actions() assumes the plug-in's data folder under it is named ActionItem.
     */
    @Rule
    public final TemporaryFolder plugins = new TemporaryFolder();

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Captured when the test instance is built, before captureOutput swaps the streams, so
     * restoreOutput can put the originals back.
     */
    private final PrintStream stdout = System.out;
    private final PrintStream stderr = System.err;
    private final Player steve = new Player("Steve");

    @Before
    public void captureOutput() {
        System.setOut(new PrintStream(this.out, true));
        // Standard error shares the same PrintStream, so errors and ordinary lines interleave in
        // one buffer in the order they were written.
        System.setErr(System.out);
    }

    @After
    public void restoreOutput() {
        System.setOut(this.stdout);
        System.setErr(this.stderr);
    }

    /**
     * Writes the given name and content pairs under actions/, then enables the plug-in.
     */
    private void enable(String... files) throws Exception {
        // Arguments alternate as file name, then content; an odd count throws on the missing
        // content, and no arguments just enable the plug-in again so it reloads the files it wrote
        // itself.
        for (int i = 0; i < files.length; i += 2) {
            final File file = new File(this.actions(), files[i]);
            // Creates the actions folder, and for a name such as sub.yml/inner.yml it also creates
            // a folder whose name ends in .yml.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), files[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        // The test's own class loader supplies plugin.yml and the main class, and load resets
        // Bukkit first, so each call replaces the handlers and commands of the previous enable
        // instead of adding to them.
        StandInServer.load(this.plugins.getRoot(), this.getClass().getClassLoader());
    }

    private File actions() {
        return new File(this.plugins.getRoot(), "ActionItem/actions");
    }

    private ItemStack hold(int amount, int data, String name, String... lore) {
        // The data value is stored as the durability; a null name leaves the stack without a
        // display name.
        final ItemStack item = new ItemStack(Material.STICK, amount, (short) data);
        item.getItemMeta().setDisplayName(name);
        item.getItemMeta().getLore().addAll(Arrays.asList(lore));
        this.steve.setItemInHand(item);
        return item;
    }

    private PlayerInteractEvent click(Action action) {
        // This passes whatever getItemInHand returns, so with an empty hand the event carries an
        // AIR stack, not null.
        return new PlayerInteractEvent(this.steve, action, this.steve.getItemInHand());
    }

    /**
     * Calls the event, checks whether it ends cancelled and gives what was printed meanwhile.
     */
    private String call(Event event, boolean cancelled) {
        this.out.reset();
        Bukkit.getPluginManager().callEvent(event);
        // The flag is checked before the text is returned, so a mismatch is reported as a
        // cancellation failure.
        assertEquals(cancelled, event.isCancelled());
        return this.printed();
    }

    private String dispatch(CommandSender sender, String line) {
        this.out.reset();
        Bukkit.dispatchCommand(sender, line);
        return this.printed();
    }

    private String printed() {
        // Normalising the separators lets the expected strings use \n on any platform.
        return this.out.toString().replace(System.lineSeparator(), "\n");
    }

    @Test
    public void loadsActionFilesAndRunsThemOnAMatchingRightClick() throws Exception {
        // The two extra files would print /wrong if they were loaded as actions, so the exact
        // output checked below shows that only wand.yml was read.
        this.enable("wand.yml", "id: stick:3\ndisplayNameIs: Wand\nloreContains: [magic, stick]\naction: right\n"
                        + "commands: [give %player% diamond]\nplayerCommands: ['spawn %uuid% %display%']\nreduceOnUse: true\n",
                "notes.txt", "commands: [wrong]\n",
                "sub.yml/inner.yml", "commands: [wrong]\n");
        // The name carries a colour code and each lore word sits on a different line, yet the
        // right click below matches.
        final ItemStack wand = this.hold(2, 3, "\u00a76Wand", "A magic", "stick");

        // A left click does not match action: right, so nothing runs and the event stays
        // uncancelled.
        assertEquals("", this.call(this.click(Action.LEFT_CLICK_AIR), false));
        // Console commands run before player commands; %player% and %display% both give Steve, and
        // %uuid% gives his unique id.
        assertEquals("CONSOLE issued server command: /give Steve diamond\n"
                + "Steve issued server command: /spawn " + this.steve.getUniqueId() + " Steve\n",
                this.call(this.click(Action.RIGHT_CLICK_AIR), true));
        // reduceOnUse took the stack from 2 to 1.
        assertEquals(1, wand.getAmount());
        this.call(this.click(Action.RIGHT_CLICK_AIR), true);
        // With one item left, the second use empties the hand, which then reads as AIR.
        assertEquals(Material.AIR, this.steve.getItemInHand().getType());

        this.hold(2, 4, "\u00a76Wand", "A magic", "stick");
        // Data 4 does not match stick:3, so nothing fires.
        assertEquals("", this.call(this.click(Action.RIGHT_CLICK_AIR), false));
    }

    @Test
    public void usingAnItemOnEntitiesCountsAsLeftOrRightAndAnEmptyHandNothing() throws Exception {
        // The action key is matched regardless of case, and with no id given the item type is not
        // checked.
        this.enable("left.yml", "action: left\ncommands: [left]\n", "right.yml", "action: RIGHT\ncommands: [right]\n");
        this.hold(1, 0, null);

        assertEquals("CONSOLE issued server command: /left\n", this.call(new EntityDamageByEntityEvent(this.steve), true));
        // Damage dealt by an entity that is not a player is ignored.
        assertEquals("", this.call(new EntityDamageByEntityEvent(new Entity() { }), false));
        assertEquals("CONSOLE issued server command: /right\n", this.call(new PlayerInteractEntityEvent(this.steve), true));

        // With an empty hand no action fires, even though neither file limits the item.
        this.steve.setItemInHand(null);
        for (Event event : Arrays.asList(this.click(Action.LEFT_CLICK_AIR), this.click(Action.RIGHT_CLICK_BLOCK),
                new EntityDamageByEntityEvent(this.steve), new PlayerInteractEntityEvent(this.steve))) {
            assertEquals("", this.call(event, false));
        }
    }

    @Test
    public void iaWritesAnActionThatFiresAtOnceAndLoadsAgain() throws Exception {
        this.enable();
        this.hold(1, 0, null);

        // The leading slash makes it a player command, and the new action fires right away without
        // a reload; the expected line ends in a space.
        assertTrue(this.dispatch(this.steve, "ia id /spawn %player%").contains("Successfully created action spawn"));
        assertTrue(new File(this.actions(), "spawn.yml").isFile());
        assertEquals("Steve issued server command: /spawn Steve \n", this.call(this.click(Action.RIGHT_CLICK_AIR), true));

        // The command name is matched regardless of case, and a second action with the same name
        // is saved as spawn_through_id instead of overwriting spawn.yml.
        assertTrue(this.dispatch(this.steve, "IA id /spawn %player%").contains("Successfully created action spawn_through_id"));
        // Reloading reads both saved files, so one click now runs the command twice.
        this.enable();
        assertEquals("Steve issued server command: /spawn Steve \n".concat("Steve issued server command: /spawn Steve \n"),
                this.call(this.click(Action.RIGHT_CLICK_AIR), true));

        this.hold(1, 0, "\u00a76Wand");
        assertTrue(this.dispatch(this.steve, "ia displayName say %player%").contains("Successfully created action say"));
        // Only contains is checked because both spawn actions match the held stick too.
        assertTrue(this.call(this.click(Action.RIGHT_CLICK_AIR), true).contains("CONSOLE issued server command: /say Steve \n"));
    }

    @Test
    public void iaRefusesWithAMessageAndWritesNothing() throws Exception {
        this.enable();
        this.hold(1, 0, null);
        // Each row gives the sender, the command line and the text its refusal must contain.
        final Object[][] refusals = {
                {Bukkit.getConsoleSender(), "ia id say", "Only players may perform this command!"},
                {this.steve, "ia id", "Usage: /ia <specification> <action>"},
                {this.steve, "ia foo say", "Invalid specification 'foo'"},
                {this.steve, "ia displayName say", "You don't hold an ItemStack with a display name!"},
                {this.steve, "ia id ../x", "An internal exception occurred! Sorry!"},
        };
        for (Object[] refusal : refusals) {
            final String printed = this.dispatch((CommandSender) refusal[0], (String) refusal[1]);
            assertTrue(printed, printed.contains((String) refusal[2]));
        }

        // None of the refusals left a file, neither in actions nor one level above it for ../x.
        assertEquals(0, this.actions().list().length);
        assertFalse(new File(this.plugins.getRoot(), "ActionItem/x.yml").exists());
        assertEquals("", this.call(this.click(Action.RIGHT_CLICK_AIR), false));
    }

    @Test
    public void parseMaterialDataReadsNamesIdsAndDataAndRefusesTheRest() {
        final MaterialData byName = Util.parseMaterialData("sTick");
        assertEquals(Material.STICK, byName.getItemType());
        // A name without a data part gives -128 as the data, as asserted here.
        assertEquals(-128, byName.getData());
        assertEquals(Material.STICK, Util.parseMaterialData("280").getItemType());
        assertEquals(3, Util.parseMaterialData("stick:3").getData());

        // Two colons, a data value past the byte range (-128 to 127) and an unknown name each have
        // to throw IllegalArgumentException.
        for (String wrong : new String[]{"stick:1:2", "stick:128", "nothing"}) {
            try {
                Util.parseMaterialData(wrong);
                fail(wrong);
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void onlyOneTimeEmptiesTheHandAndNamesAndLoreMatchByTheirRules() throws Exception {
        this.enable("once.yml", "commands: [once]\nonlyOneTime: true\nreduceOnUse: true\n");
        this.hold(5, 0, null);
        // One use empties a stack of five: onlyOneTime clears the hand, so reduceOnUse has nothing
        // left to reduce.
        assertEquals("CONSOLE issued server command: /once\n", this.call(this.click(Action.RIGHT_CLICK_AIR), true));
        assertEquals(Material.AIR, this.steve.getItemInHand().getType());

        final ItemStack item = this.hold(1, 0, "\u00a76Magic WAND", "A MAGIC stick", "of fire");
        // Every word has to appear in some lore line, with case ignored: magic is on the first
        // line and Fire on the second.
        assertTrue(new LoreContainsActionMatcher(Arrays.asList("magic", "Fire")).matches(this.steve, item, PlayerAction.RIGHT));
        assertFalse(new LoreContainsActionMatcher(Arrays.asList("magic", "ice")).matches(this.steve, item, PlayerAction.RIGHT));
        // Colour codes and case are ignored, so the §c name equals the held §6 name.
        assertTrue(new DisplayNameIsActionMatcher("\u00a7cmagic wand").matches(this.steve, item, PlayerAction.RIGHT));
        // displayNameIs needs the whole name, so a part of it does not match.
        assertFalse(new DisplayNameIsActionMatcher("Magic").matches(this.steve, item, PlayerAction.RIGHT));
        assertTrue(new DisplayNameContainsActionMatcher("Wand").matches(this.steve, item, PlayerAction.RIGHT));
    }
}
