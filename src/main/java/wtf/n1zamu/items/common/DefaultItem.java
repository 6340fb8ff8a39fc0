/*
 * Stores a default offer's price under the "default" category, keyed by material name, then
 * rebuilds the stack's lore from the template and places it in the slot. The lore values are read
 * back from PriceMap and SellMap, so they show the stored price and the recorded sales for that
 * material.
 */
package wtf.n1zamu.items.common;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import wtf.n1zamu.items.IType;
import wtf.n1zamu.util.PriceMap;
import wtf.n1zamu.util.SellMap;

public class DefaultItem implements IType {
    @Override
    public void putItem(ItemStack itemStack, List<String> lore, int price, int slot, Inventory inventory) {
        // Stored before the lore is built so the lookups below see the new value. Example: price 5
        // with 3 sales gives %stackPrice% 320 and %totalPrice% 15.
        PriceMap.setPrice("default", itemStack.getType().name(), price);
        ItemMeta itemMeta = itemStack.getItemMeta();
        List<String> coloredLore = new ArrayList<>();
        for (String s : lore) {
            coloredLore.add(ChatColor.translateAlternateColorCodes('&', s)
                    .replace("%defPrice%", String.valueOf(PriceMap.getPrice("default", itemStack.getType().name())))
                    .replace("%sells%", String.valueOf(SellMap.getSells("default", itemStack.getType().name())))
                    .replace("%stackPrice%", String.valueOf(PriceMap.getPrice("default", itemStack.getType().name()) * 64))
                    .replace("%totalPrice%", String.valueOf(SellMap.getSells("default", itemStack.getType().name()) * PriceMap.getPrice("default", itemStack.getType().name()))));
        }
        itemMeta.setLore(coloredLore);
        // The stack passed in is changed in place, so the one held in RandomItem's list carries
        // this lore too.
        itemStack.setItemMeta(itemMeta);

        inventory.setItem(slot, itemStack);
    }
}
