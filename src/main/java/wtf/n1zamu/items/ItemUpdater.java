/*
 * Forwards to the Item's placement type and inventory; putItem takes price before slot.
 */
package wtf.n1zamu.items;

import java.util.List;

import org.bukkit.inventory.ItemStack;

public class ItemUpdater {
    public void updateSeller(Item item, ItemStack itemStack, List<String> lore, int slot, int price) {
        item.getType().putItem(itemStack, lore, price, slot, item.getInventory());
    }

}
