// Stand-in for a Minecraft server (none can be had here): loads one plugin from its plugin.yml, sets up the
// Vault and PlaceholderAPI stand-ins, lets players join, runs commands, clicks and ticks. Its main method is
// the console that the README describes.
package stubserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileDescriptor;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import me.clip.placeholderapi.PlaceholderAPIPlugin;
import net.milkbowl.vault.economy.Economy;

public class StubServer {
    static {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
    }

    public final CommandSender console = new CommandSender() {
        @Override
        public String getName() {
            return "console";
        }

        @Override
        public void sendMessage(String message) {
            System.out.println("[console] " + message);
        }
    };
    private final File folder;
    private final Map<String, Command> commands = new HashMap<>();
    private JavaPlugin plugin;

    /** A new server whose plugins folder is under folder, with Vault and PlaceholderAPI as asked. */
    public StubServer(File folder, boolean vault, boolean placeholderApi) {
        this.folder = folder;
        Bukkit.reset();
        if (vault) {
            Bukkit.getPluginManager().addPlugin(() -> "Vault");
            Map<String, Double> balances = new HashMap<>();
            Bukkit.getServicesManager().register(Economy.class, new Economy() {
                @Override
                public void depositPlayer(Player player, double amount) {
                    balances.merge(player.getName(), amount, Double::sum);
                }

                @Override
                public double getBalance(Player player) {
                    return balances.getOrDefault(player.getName(), 0.0);
                }
            });
        }
        if (placeholderApi) {
            Bukkit.getPluginManager().addPlugin(new PlaceholderAPIPlugin());
        }
    }

    /** Reads plugin.yml through the loader, creates the main class and enables it. */
    @SuppressWarnings("unchecked")
    public JavaPlugin enable(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of());
        declared.forEach((command, values) -> commands.put(command, new Command(values == null ? null : (String) values.get("usage"))));
        // Only name, main and each command's usage are read; depend, softdepend and aliases are
        // ignored, so the plugin is enabled even when a hard dependency such as Vault is off,
        // unlike on a real server.
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(name, new File(folder, "plugins/" + name), commands);
        Bukkit.getPluginManager().addPlugin(plugin);
        plugin.onEnable();
        return plugin;
    }

    public void disable() {
        // Only onDisable runs; scheduled tasks and listeners stay registered, unlike Bukkit's
        // disablePlugin, which cancels and unregisters them.
        plugin.onDisable();
    }

    public Player join(String name) {
        // No join event is fired here, unlike on a real server.
        Player player = new Player(name);
        Bukkit.getOnlinePlayers().add(player);
        return player;
    }

    /** Runs a command line (without the slash) for the sender. */
    public void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        // The label is looked up exactly as typed, so case matters, unlike Bukkit's command map,
        // which lowercases it.
        Command command = commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return;
        }
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** Fires a click on a raw slot of the player's open view; the event tells whether it was cancelled. */
    public InventoryClickEvent click(Player player, int rawSlot, ClickType type) {
        InventoryClickEvent event = new InventoryClickEvent(player.getOpenInventory(), rawSlot, type);
        // Nothing moves after the event, cancelled or not, unlike a real server, which applies an
        // uncancelled click.
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    public void tick(long ticks) {
        for (long i = 0; i < ticks; i++) {
            // Ticks run back to back with no 50 ms gap, so wait 3 runs 60 ticks at once.
            Bukkit.getScheduler().tick();
        }
    }

    public double balance(Player player) {
        return Bukkit.getServicesManager().load(Economy.class).getBalance(player);
    }

    public String placeholders(Player player, String text) {
        return Bukkit.getPluginManager().getPlugin("PlaceholderAPI") instanceof PlaceholderAPIPlugin api ? api.setPlaceholders(player, text) : text;
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        for (Handler handler : Logger.getLogger("").getHandlers()) {
            handler.setEncoding("UTF-8");
        }
        List<String> options = Arrays.asList(args);
        StubServer server = new StubServer(new File("."), !options.contains("--no-vault"), !options.contains("--no-papi"));
        server.enable(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, StubServer.class.getClassLoader()));
        Player steve = server.join("Steve");
        server.tick(1);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            String[] words = line.trim().split("\\s+");
            String rest = line.trim().substring(words[0].length()).trim();
            try {
                switch (words[0]) {
                    case "" -> { }
                    case "console" -> server.dispatch(server.console, rest);
                    case "give", "offhand" -> {
                        ItemStack item = new ItemStack(Material.valueOf(words[1]), Integer.parseInt(words[2]));
                        if (words.length > 3) {
                            ItemMeta meta = item.getItemMeta();
                            meta.setDisplayName(String.join(" ", Arrays.copyOfRange(words, 3, words.length)));
                            item.setItemMeta(meta);
                        }
                        int slot = words[0].equals("offhand") ? 40 : 0;
                        while (slot < 36 && steve.getInventory().getItem(slot) != null) {
                            slot++;
                        }
                        steve.getInventory().setItem(slot, item);
                    }
                    case "click" -> System.out.println("cancelled: "
                            + server.click(steve, Integer.parseInt(words[1]), ClickType.valueOf(words[2])).isCancelled());
                    case "view" -> print(steve.getOpenInventory() == null ? null : steve.getOpenInventory().getTopInventory());
                    case "inv" -> print(steve.getInventory());
                    case "balance" -> System.out.println(Bukkit.getServicesManager().load(Economy.class) == null
                            ? "no economy: Vault is off" : "balance: " + server.balance(steve));
                    case "papi" -> System.out.println(server.placeholders(steve, rest));
                    case "wait" -> server.tick(Long.parseLong(words[1]) * 20);
                    default -> {
                        if (words[0].startsWith("/")) {
                            server.dispatch(steve, line.trim().substring(1));
                        } else {
                            System.out.println("unknown: " + words[0]);
                        }
                    }
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
        server.disable();
    }

    private static void print(Inventory inventory) {
        if (inventory == null) {
            System.out.println("no open view");
            return;
        }
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                ItemMeta meta = item.getItemMeta();
                System.out.println(slot + " " + item.getType() + " x" + item.getAmount()
                        + (meta.hasDisplayName() ? " '" + meta.getDisplayName() + "'" : "")
                        + (meta.getLore() == null ? "" : " " + meta.getLore())
                        + (meta.getEnchants().isEmpty() ? "" : " " + meta.getEnchants()));
            }
        }
    }
}
