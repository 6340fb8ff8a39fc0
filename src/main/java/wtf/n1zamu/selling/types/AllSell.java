/*
 * Sells every plain (no item meta) item of the clicked material at once, but only when the player
 * holds at least two of them. The total comes from calc, the price from PriceMap, the running
 * sales count goes to SellMap and money is paid through the Vault economy. Default-list items are
 * sold without limit. Special-list items are capped at 4680 sales per material. Once the cap is
 * reached, only the part that still fits is paid for and removed.
 */
package wtf.n1zamu.selling.types;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

import wtf.n1zamu.NSeller;
import wtf.n1zamu.hook.VaultHook;
import wtf.n1zamu.selling.ISell;
import wtf.n1zamu.util.ItemStackUtil;
import wtf.n1zamu.util.PriceMap;
import wtf.n1zamu.util.RandomItem;
import wtf.n1zamu.util.SellMap;

public class AllSell implements ISell {
    /**
     * Per-instance helper that takes the sold items out of the player's inventory.
     */
    ItemStackUtil itemStackUtil = new ItemStackUtil();

    @Override
    public void sell(ItemStack item, InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        // Totals plain stacks of this material across the whole inventory, so several stacks are
        // sold together.
        int amount = calc(player, item);

        // Stops when only stacks with item meta match.
        if (similarSlot(player, item) == -1) {
            return;
        }

        // A player holding exactly one matching item gets nothing from this sell type.
        if (amount > 1) {
            // The list check uses the clicked stack from the event, not the item parameter, so
            // that stack's amount and meta take part in the match.
            if (RandomItem.defaultItems.contains(event.getCurrentItem())) {
                // добавить предмет в SellMap.
                // начисляем валюту игроку
                SellMap.addCount("default", item.getType().name(), amount);
                // The payout is the unit price times the whole total, e.g. price 5 and 130 items
                // gives 650.
                VaultHook.getEconomy().depositPlayer(player, PriceMap.getPrice("default", item.getType().name()) * amount);

                // The first plain slot of this material serves as the template for removal; amount
                // may span several stacks.
                ItemStack toRemove = player.getInventory().getItem(similarSlot(player, item));

                sendMessage(
                        player,
                        NSeller.getPlugin(NSeller.class).getConfig().getString("sellMessage")
                            .replace("%count%", String.valueOf(amount))
                            .replace("%price%", String.valueOf(PriceMap.getPrice("default", item.getType().name()) * amount)));

                // Items are removed only after the sale is recorded, paid and announced.
                itemStackUtil.removeItems(player, toRemove, amount);
            }

            else if (RandomItem.specialItems.contains(event.getCurrentItem()) && SellMap.getSells("special", item.getType().name()) < 4680) {
                // добавить предмет в SellMap.
                // начисляем валюту
                if (SellMap.getSells("special", item.getType().name()) + amount < 4680) {
                    // This is the below-cap case: the full amount fits under 4680, so everything
                    // is sold.
                    SellMap.addCount("special", item.getType().name(), amount);
                    VaultHook.getEconomy().depositPlayer(player, PriceMap.getPrice("special", item.getType().name()) * amount);

                    ItemStack toRemove = player.getInventory().getItem(similarSlot(player, item));

                    sendMessage(player, NSeller.getPlugin(NSeller.class).getConfig().getString("sellMessage")
                        .replace("%count%", String.valueOf(amount))
                        .replace("%price%", String.valueOf(PriceMap.getPrice("special", item.getType().name()) * amount)));

                    itemStackUtil.removeItems(player, toRemove, amount);

                } else {
                    // Special sales of one material are capped at 4680. With 4600 sold and 200
                    // held, excessSells is 120 and needSells is 80, so only 80 are paid for and
                    // removed.
                    int excessSells = SellMap.getSells("special", item.getType().name()) + amount - 4680;
                    int needSells = amount - excessSells;

                    ItemStack toRemove = player.getInventory().getItem(similarSlot(player, item));

                    VaultHook.getEconomy().depositPlayer(player, PriceMap.getPrice("special", item.getType().name()) * needSells);
                    SellMap.addCount("special", item.getType().name(), needSells);

                    sendMessage(player, NSeller.getPlugin(NSeller.class).getConfig().getString("sellMessage")
                            .replace("%count%", String.valueOf(needSells))
                            .replace("%price%", String.valueOf(PriceMap.getPrice("special", item.getType().name()) * needSells)));

                    // Removal here goes by material and the capped count, so only needSells items
                    // leave the inventory and the rest stay.
                    itemStackUtil.setAmountToRemove(player, toRemove.getType(), needSells);
                }
            }
        }
    }
}
