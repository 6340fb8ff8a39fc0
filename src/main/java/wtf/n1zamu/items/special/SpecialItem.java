/*
 * Places a special offer priced at double the given base price, storing it under the "special"
 * category. The lore shows both the doubled price and the base price, and a hidden enchant is
 * added so the item glints.
 */
package wtf.n1zamu.items.special;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import wtf.n1zamu.items.IType;
import wtf.n1zamu.util.PriceMap;
import wtf.n1zamu.util.SellMap;

public class SpecialItem implements IType {
    @Override
    public void putItem(ItemStack itemStack, List<String> lore, int price, int slot, Inventory inventory) {
        // Example: base price 5 stores 10; %stackPrice% becomes 640, %defStackPrice% 320, and with
        // 4 sales %totalPrice% is 40.
        PriceMap.setPrice("special", itemStack.getType().name(), price*2);
        ItemMeta itemMeta = itemStack.getItemMeta();
        List<String> coloredLore = new ArrayList<>();
        for (String s : lore) {
            coloredLore.add(ChatColor.translateAlternateColorCodes('&', s)
                    .replace("%price%", String.valueOf(price*2))
                    .replace("%defPrice%", String.valueOf(price))
                    .replace("%sells%", String.valueOf(SellMap.getSells("special", itemStack.getType().name())))
                    .replace("%stackPrice%", String.valueOf(price*2*64))
                    .replace("%defStackPrice%", String.valueOf(price*64))
                    .replace("%totalPrice%", String.valueOf(SellMap.getSells("special", itemStack.getType().name()) * price*2)));
        }
        // HIDE_ENCHANTS keeps the enchant line out of the tooltip while the glint stays visible.
        itemMeta.addEnchant(Enchantment.VANISHING_CURSE, 1, false);
        itemMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        itemMeta.setLore(coloredLore);
        itemStack.setItemMeta(itemMeta);

        inventory.setItem(slot, itemStack);
    }
}
