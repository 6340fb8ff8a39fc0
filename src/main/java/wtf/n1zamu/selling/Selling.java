/*
 * Forwards a sell request to whichever ISell implementation is passed in.
 */
package wtf.n1zamu.selling;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class Selling {

    public void sellAction(ISell sell, ItemStack item, InventoryClickEvent event) {
        sell.sell(item, event);
    }

}
