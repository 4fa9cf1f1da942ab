// Stand-in for a Minecraft server (see README): it loads the plug-in jars in ./plugins and lets one
// player, Steve, use items from the console. Nothing of a real server runs here.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class StandInServer {
    private StandInServer() {
    }

    /**
     * Empties the server, then loads the plug-in whose plugin.yml each class loader holds, as a
     * server does: registers its commands and aliases, hands it the data folder folder/name and
     * calls onEnable.
     */
    @SuppressWarnings("unchecked")
    public static void load(File folder, ClassLoader... loaders) throws IOException, ReflectiveOperationException {
        // Earlier plug-ins are dropped without an onDisable call, which a server makes when it
        // unloads a plug-in.
        Bukkit.reset();
        for (ClassLoader loader : loaders) {
            final Map<String, Object> description;
            try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
                description = new Yaml().load(in);
            }
            final String name = (String) description.get("name");
            final Map<String, PluginCommand> commands = new HashMap<>();
            final Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
            for (Map.Entry<String, Map<String, Object>> entry : (declared == null ? Collections.<String, Map<String, Object>>emptyMap() : declared).entrySet()) {
                final Object aliases = entry.getValue() == null ? null : entry.getValue().get("aliases");
                final PluginCommand command = new PluginCommand(entry.getKey(), aliases == null ? Collections.<String>emptyList() : (List<String>) aliases);
                commands.put(entry.getKey(), command);
                Bukkit.register(command);
            }
            final JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).newInstance();
            plugin.init(name, new File(folder, name), commands);
            // Only onEnable is called here; a server also calls onLoad on each plug-in before
            // enabling it.
            plugin.onEnable();
            System.out.println("Enabled " + name);
        }
    }

    public static void main(String[] args) throws Exception {
        final PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        System.setOut(out);
        final File plugins = new File("plugins");
        final List<ClassLoader> loaders = new ArrayList<>();
        final File[] jars = plugins.listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            loaders.add(new URLClassLoader(new URL[]{jar.toURI().toURL()}, StandInServer.class.getClassLoader()));
        }
        load(plugins, loaders.toArray(new ClassLoader[0]));

        final Player steve = new Player("Steve");
        out.println("Steve is online. Lines: /<command>, hold <material>[:<data>] [amount], name <text>, lore <text>,"
                + " left, right, hit, use, hand, stop; any other line is a console command.");
        final BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.equals("stop")) {
            final String[] words = line.split(" ", 2);
            final String rest = words.length > 1 ? words[1] : "";
            final ItemStack hand = steve.getItemInHand();
            final ItemStack item = hand.getType() == Material.AIR ? null : hand;
            Event event = null;
            try {
                switch (words[0]) {
                    case "hold":
                        final String[] hold = rest.split(" ");
                        final String[] id = hold[0].split(":");
                        final Material material = id[0].matches("\\d+")
                                ? Material.getMaterial(Integer.parseInt(id[0])) : Material.matchMaterial(id[0]);
                        if (material == null) {
                            out.println("Unknown material: " + id[0]);
                            break;
                        }
                        steve.setItemInHand(new ItemStack(material, hold.length > 1 ? Integer.parseInt(hold[1]) : 1,
                                id.length > 1 ? Short.parseShort(id[1]) : 0));
                        break;
                    case "name":
                        hand.getItemMeta().setDisplayName(rest);
                        break;
                    case "lore":
                        hand.getItemMeta().getLore().add(rest);
                        break;
                    case "left":
                        event = new PlayerInteractEvent(steve, Action.LEFT_CLICK_AIR, item);
                        break;
                    case "right":
                        event = new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR, item);
                        break;
                    case "hit":
                        event = new EntityDamageByEntityEvent(steve);
                        break;
                    case "use":
                        event = new PlayerInteractEntityEvent(steve);
                        break;
                    case "hand":
                        out.println("Steve holds " + hand.getType() + ":" + hand.getDurability() + " x" + hand.getAmount()
                                + ", name: " + hand.getItemMeta().getDisplayName() + ", lore: " + hand.getItemMeta().getLore());
                        break;
                    default:
                        final boolean byPlayer = line.startsWith("/");
                        Bukkit.dispatchCommand(byPlayer ? steve : Bukkit.getConsoleSender(), byPlayer ? line.substring(1) : line);
                }
            } catch (RuntimeException e) {
                out.println("Error: " + e);
            }
            if (event != null) {
                Bukkit.getPluginManager().callEvent(event);
                out.println("cancelled: " + event.isCancelled());
            }
        }
    }
}
