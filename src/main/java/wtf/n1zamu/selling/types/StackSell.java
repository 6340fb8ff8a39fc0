/*
 * Sells exactly 64 items of the clicked material per call, taken from the first plain stack of
 * that material. The player must hold at least 64 plain items of the material, and that single
 * stack must itself hold 64 or more. The sale pays 64 times the unit price and records 64 in
 * SellMap. Special-list items are refused when the sale would reach the 4680 cap.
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

public class StackSell implements ISell {

    @Override
    public void sell(ItemStack item, InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();

        // This is the first gate: the total across all plain stacks must be at least a full stack.
        if (calc(player, item) >= 64) {
            if (RandomItem.defaultItems.contains(event.getCurrentItem())) {
                if (similarSlot(player, item) == -1) {
                    return;
                }

                // Only this one stack is reduced, even when the total is spread over several
                // stacks.
                ItemStack toRemove = player.getInventory().getItem(similarSlot(player, item));

                if (calc(player, item) < toRemove.getAmount()) {
                    return;
                }

                // A split inventory can pass the total check yet fail here, e.g. stacks of 40 and
                // 30 total 70, but the first stack has only 40, so nothing is sold.
                if (toRemove.getAmount() < 64)
                    return;

                // Whatever is above 64 stays in the stack, e.g. 64 leaves 0.
                toRemove.setAmount(toRemove.getAmount() - 64);
                SellMap.addCount("default", item.getType().name(), 64);
                // The payout is the unit price times 64, e.g. price 3 gives 192.
                VaultHook.getEconomy().depositPlayer(player, PriceMap.getPrice("default", item.getType().name()) * 64);

                // Resends the inventory so the client sees the smaller stack.
                player.updateInventory();

                sendMessage(player, NSeller.getPlugin(NSeller.class).getConfig().getString("sellMessage")
                        .replace("%count%", String.valueOf(64))
                        .replace("%price%", String.valueOf(PriceMap.getPrice("default", item.getType().name()) * 64)));
            } else if (RandomItem.specialItems.contains(event.getCurrentItem()) && SellMap.getSells("special", item.getType().name()) + 64 < 4680) {
                // The special path allows a sale only while sold plus 64 stays below 4680. At 4616
                // already sold, the sum is exactly 4680, so the sale is refused.
                if (similarSlot(player, item) == -1) {
                    return;
                }

                ItemStack toRemove = player.getInventory().getItem(similarSlot(player, item));

                if (calc(player, item) < toRemove.getAmount()) {
                    return;
                }

                // The same single-stack requirement as the default path, so 64 are never taken
                // from more than one slot.
                if (toRemove.getAmount() < 64)
                    return;

                toRemove.setAmount(toRemove.getAmount() - 64);
                SellMap.addCount("special", item.getType().name(), 64);
                // The payout is the special unit price times 64.
                VaultHook.getEconomy().depositPlayer(player, PriceMap.getPrice("special", item.getType().name()) * 64);

                player.updateInventory();

                sendMessage(player, NSeller.getPlugin(NSeller.class).getConfig().getString("sellMessage")
                        .replace("%count%", String.valueOf(64))
                        .replace("%price%", String.valueOf(PriceMap.getPrice("special", item.getType().name()) * 64)));
            }
        }
    }
}
