package wtf.n1zamu.util;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import wtf.n1zamu.NSeller;

public class ItemStackUtil {

    /**
     * Lore lines and the name have '&' colour codes translated; every created item gets the custom
     * model data from the "modelData" config value.
     */
    public ItemStack createItem(Material material, String name, List<String> lore){
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        List<String> coloredLore = new ArrayList<>();
        for (String s : lore) {
            coloredLore.add(ChatColor.translateAlternateColorCodes('&', s));
        }
        meta.setCustomModelData(NSeller.getPlugin(NSeller.class).getConfig().getInt("modelData"));
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
        meta.setLore(coloredLore);
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Only stacks of the same material that carry no item meta and do not equal the off-hand item
     * are touched.
     */
    public void removeItems(Player p, ItemStack itemStack, int amount){
        for(int i = 0; i < p.getInventory().getSize(); i++) {
            ItemStack item = p.getInventory().getItem(i);
            if(item != null && item.getType() == itemStack.getType() && !item.hasItemMeta() &&
                    !p.getInventory().getItemInOffHand().equals(item)) {

                if (RandomItem.defaultItems.contains(new ItemStack(item.getType()))){
                    p.getInventory().remove(item);
                }
                else {
                    // Below the 4680 combined count, whole matching stacks go; from there on, only
                    // the requested amount is taken.
                    if(SellMap.getSells("special", itemStack.getType().name()) + amount < 4680){
                        p.getInventory().remove(item);
                    } else {
                        setAmountToRemove(p, item.getType(), amount);
                        p.updateInventory();
                        return;
                    }
                }
            }
            p.updateInventory();
        }
    }

    /**
     * Walks stacks without item meta in inventory order, deleting fully used stacks and trimming
     * the first one larger than what is left. Example: stacks 64 and 64, removing 100 deletes the
     * first and leaves 28 in the second. With fewer items than requested, all matching stacks are
     * removed.
     */
    public void setAmountToRemove(Player player, Material material, int amountToRemove) {
        int amountLeftToRemove = amountToRemove;

        for (ItemStack item : player.getInventory().getContents()) {
            if (item != null && item.getType() == material && !item.hasItemMeta()) {
                int itemAmount = item.getAmount();

                if (itemAmount > amountLeftToRemove) {
                    item.setAmount(itemAmount - amountLeftToRemove);
                    break;
                } else {
                    amountLeftToRemove -= itemAmount;
                    player.getInventory().removeItem(item);
                }
            }
        }
    }
}
