/*
 * Sells exactly one item of the clicked material per call. It takes the item from the first plain
 * stack of that material, pays one unit price and records one sale in SellMap. Default-list items
 * always sell. Special-list items sell only while fewer than 4680 have been sold for that
 * material.
 */
package wtf.n1zamu.selling.types;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

import wtf.n1zamu.NSeller;
import wtf.n1zamu.hook.VaultHook;
import wtf.n1zamu.selling.ISell;
import wtf.n1zamu.util.PriceMap;
import wtf.n1zamu.util.RandomItem;
import wtf.n1zamu.util.SellMap;

public class OneSell implements ISell {

    @Override
    public void sell(ItemStack item, InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();

        int amount = calc(player, item);

        // amount counts only stacks without item meta. The similarSlot check below finds the plain
        // stack that is sold.
        if (amount > 0) {
            // The list check uses the clicked stack from the event, so its amount and meta must
            // match a list entry.
            if (RandomItem.defaultItems.contains(event.getCurrentItem())) {
                if (similarSlot(player, item) == -1) {
                    return;
                }
                ItemStack toRemove = player.getInventory().getItem(similarSlot(player, item));
                // The inventory stack is changed in place, reducing it by one, e.g. 10 becomes 9.
                toRemove.setAmount(toRemove.getAmount() - 1);

                SellMap.addCount("default", item.getType().name(), 1);
                // The payout is a single unit price, since only one item is sold.
                VaultHook.getEconomy().depositPlayer(player, PriceMap.getPrice("default", item.getType().name()));

                // Resends the inventory to the client so it shows the reduced stack.
                player.updateInventory();

                sendMessage(player, NSeller.getPlugin(NSeller.class).getConfig().getString("sellMessage")
                        .replace("%count%", String.valueOf(1)).replace("%price%", String.valueOf(PriceMap.getPrice("default", item.getType().name()))));

            } else if (RandomItem.specialItems.contains(event.getCurrentItem()) && SellMap.getSells("special", item.getType().name()) < 4680) {
                // Special items are sold the same way once the cap check has passed; at 4679 sold,
                // one more is still allowed.
                if (similarSlot(player, item) == -1) {
                    return;
                }
                ItemStack toRemove = player.getInventory().getItem(similarSlot(player, item));
                toRemove.setAmount(toRemove.getAmount() - 1);

                SellMap.addCount("special", item.getType().name(), 1);
                VaultHook.getEconomy().depositPlayer(player, PriceMap.getPrice("special", item.getType().name()));

                player.updateInventory();

                sendMessage(player, NSeller.getPlugin(NSeller.class).getConfig().getString("sellMessage")
                        .replace("%count%", String.valueOf(1)).replace("%price%", String.valueOf(PriceMap.getPrice("special", item.getType().name()))));
            }
        }
    }
}
