/*
 * Puts a priced stack with filled-in lore into an inventory slot.
 */
package wtf.n1zamu.items;

import java.util.List;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public interface IType {
    void putItem(ItemStack item, List<String> lore, int price, int slot, Inventory inventory);
}
