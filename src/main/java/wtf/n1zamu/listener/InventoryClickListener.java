/*
 * Handles clicks in any view whose title matches the configured invName, cancels them, and runs
 * Selling actions chosen by click type. The checks are separate ifs, so a left click on the named
 * note block runs InventorySell and then OneSell on the same item.
 */
package wtf.n1zamu.listener;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

import wtf.n1zamu.NSeller;
import wtf.n1zamu.selling.Selling;
import wtf.n1zamu.selling.types.AllSell;
import wtf.n1zamu.selling.types.InventorySell;
import wtf.n1zamu.selling.types.OneSell;
import wtf.n1zamu.selling.types.StackSell;

public class InventoryClickListener implements Listener {
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        Selling selling = new Selling();
        // The menu is recognised only by its rendered title, so any other inventory with that
        // exact title is treated the same way.
        if(!event.getView().getTitle().equals(ChatColor.translateAlternateColorCodes('&', NSeller.getPlugin(NSeller.class).getConfig().getString("invName")))){
            return;
        }

        if(!(event.getWhoClicked() instanceof Player)){
            return;
        }
        // Returns before cancelling, so clicks on empty slots go through uncancelled.
        if(event.getCurrentItem() == null || event.getCurrentItem().getType() == Material.AIR){
            return;
        }

        ItemStack itemStack = event.getCurrentItem();
        // Applies to every non-empty slot in the view, the player's own inventory included, so
        // nothing can be moved while the menu is open.
        event.setCancelled(true);

        ClickType clickType = event.getClick();

        if(itemStack.getType() == Material.NOTE_BLOCK && itemStack.getItemMeta().hasDisplayName()){
            selling.sellAction(new InventorySell(), itemStack, event);
        }

        // Middle clicks count as neither left nor right in ClickType, so only AllSell runs for
        // them; shift clicks still count as left or right.
        if(event.getClick() == ClickType.MIDDLE){
            selling.sellAction(new AllSell(), event.getCurrentItem(), event);
        }

        if(clickType.isLeftClick()){
            selling.sellAction(new OneSell(), event.getCurrentItem(), event);
        }

        if(clickType.isRightClick()){
            selling.sellAction(new StackSell(), event.getCurrentItem(), event);
        }
    }
}
