/*
 * Builds and opens one shared seller menu when a player runs the command. The inventory is created
 * once, when the executor is constructed, with its size and title taken from config, and each call
 * rewrites its slots: an info item at 4, a note block at 31, the current default and special
 * offers from RandomItem's static lists, and filler in every other slot. Each offer goes through
 * ItemUpdater, which hands the stack to the DefaultItem or SpecialItem placement wrapped in an
 * Item built with this inventory. Every player who runs the command is shown this same inventory
 * object.
 */
package wtf.n1zamu.command;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.checkerframework.checker.nullness.qual.NonNull;

import wtf.n1zamu.NSeller;
import wtf.n1zamu.items.Item;
import wtf.n1zamu.items.ItemUpdater;
import wtf.n1zamu.items.common.DefaultItem;
import wtf.n1zamu.items.special.SpecialItem;
import wtf.n1zamu.util.ItemStackUtil;
import wtf.n1zamu.util.RandomItem;

public class SellerCommand implements CommandExecutor {
    /**
     * Bukkit accepts only multiples of 9 for invSize, and the slot arrays below reach slot 53, so
     * the configured size must be 54.
     */
    Inventory sellerInventory = Bukkit.createInventory(null, NSeller.getPlugin(NSeller.class).getConfig().getInt("invSize"), ChatColor.translateAlternateColorCodes('&', NSeller.getPlugin(NSeller.class).getConfig().getString("invName")));

    ItemStackUtil itemStackUtil = new ItemStackUtil();

    /**
     * Two inner rows of seven slots; index i shows defaultItems.get(i) at defaultPrices.get(i), so
     * at most 14 default offers appear.
     */
    int[] defaultSlots = {10, 11, 12, 13, 14, 15, 16, 19, 20, 21, 22, 23, 24, 25};
    /**
     * Bottom inner row, holding up to seven special offers.
     */
    int[] specialSlots = {37, 38, 39, 40, 41, 42, 43};

    /**
     * Together with 4, 31 and the offer slots, these cover all 54 slots of the menu.
     */
    int[] emptySlots = {0, 1, 2, 3, 5, 6, 7, 8, 9, 17, 18, 26, 27, 28, 29, 30, 32, 33, 34, 35, 36, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53};

    ItemUpdater itemUpdater = new ItemUpdater();
    Item defaultItem = new Item(sellerInventory, new DefaultItem());
    Item specialItem = new Item(sellerInventory, new SpecialItem());

    @Override
    public boolean onCommand(@NonNull CommandSender commandSender, @NonNull Command command, @NonNull String label, @NonNull String[] args) {
        // Returning false makes Bukkit show the command's usage text to non-player senders.
        if (!(commandSender instanceof Player)) {
            return false;
        }
        Player player = (Player) commandSender;

        ItemStack structureVoid = itemStackUtil.createItem(Material.STRUCTURE_VOID, NSeller.getPlugin(NSeller.class).getConfig().getString("infoName"), NSeller.getPlugin(NSeller.class).getConfig().getStringList("infoDesc"));
        sellerInventory.setItem(4, structureVoid);

        ItemStack musicBlock = itemStackUtil.createItem(Material.NOTE_BLOCK, NSeller.getPlugin(NSeller.class).getConfig().getString("musicBlockName"), NSeller.getPlugin(NSeller.class).getConfig().getStringList("musicBlockLore"));
        sellerInventory.setItem(31, musicBlock);

        // Because the inventory is reused, a slot left unfilled when the list is shorter keeps
        // whatever an earlier call put there.
        for (int i = 0; i < defaultSlots.length; i++) {
            int slot = defaultSlots[i];
            // Only the item list size is checked; the price list is read at the same index, so it
            // must be at least as long.
            if (i < RandomItem.defaultItems.size()) {
                ItemStack item = RandomItem.defaultItems.get(i);
                itemUpdater.updateSeller(defaultItem, item, NSeller.getPlugin(NSeller.class).getConfig().getStringList("defItemLore"), slot, RandomItem.defaultPrices.get(i));
            }
        }

        for (int i = 0; i < specialSlots.length; i++) {
            int slot = specialSlots[i];
            if (i < RandomItem.specialItems.size()) {
                ItemStack item = RandomItem.specialItems.get(i);
                itemUpdater.updateSeller(specialItem, item, NSeller.getPlugin(NSeller.class).getConfig().getStringList("specItemLore"), slot, RandomItem.specialPrices.get(i));
            }
        }

        ItemStack emptyVoid = new ItemStack(Material.STRUCTURE_VOID);
        ItemMeta itemMeta = emptyVoid.getItemMeta();
        itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&r&r"));
        itemMeta.setCustomModelData(10000);
        emptyVoid.setItemMeta(itemMeta);
        for (int slot : emptySlots) {
            sellerInventory.setItem(slot, emptyVoid);
        }

        player.openInventory(sellerInventory);
        player.closeInventory();
        player.openInventory(sellerInventory);

        return true;
    }
}
