/*
 * Sells the player's whole inventory in one click. For each non-empty stack whose material appears
 * in the default or special list, calc totals every plain stack of that material, and the total is
 * sold at that list's price. Because the first stack of a material sells them all, later stacks of
 * the same material are skipped by the similarSlot check. Special materials are capped at 4680
 * sales each, and any overflow stays in the inventory.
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

public class InventorySell implements ISell {
    /**
     * Helper used to take sold items out of the inventory, either by stack template or by material
     * and count.
     */
    ItemStackUtil itemStackUtil = new ItemStackUtil();

    @Override
    public void sell(ItemStack itemStack, InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();

        // Walks inventory slots; empty slots come back as null and are skipped.
        for (ItemStack item : player.getInventory().getContents()) {
            if (item == null) continue;

            // Skips this stack when its material has no stack without item meta left (already sold,
            // or only stacks with meta); the rest of the inventory is still sold.
            if (similarSlot(player, item) == -1) {
                continue;
            }

            // A stack is treated as a default item when its material matches any entry in the
            // default list, regardless of that entry's amount or meta.
            for (ItemStack defaultItem : RandomItem.defaultItems) {
                if (defaultItem.getType() == item.getType()) {
                    int amount = calc(player, item);

                    // Requiring a non-zero total price means a material with no price in PriceMap
                    // is neither removed nor paid for.
                    if (amount != 0 && (PriceMap.getPrice("default", item.getType().name()) * amount) != 0) {
                        sendMessage(player, NSeller.getPlugin(NSeller.class).getConfig().getString("sellMessage")
                                .replace("%count%", String.valueOf(amount))
                                .replace("%price%", Integer.toString(PriceMap.getPrice("default", item.getType().name()) * amount)));

                        // Removal, recording and payment all use the same amount that was
                        // announced in the message.
                        itemStackUtil.removeItems(player, item, amount);
                        SellMap.addCount("default", item.getType().name(), amount);
                        VaultHook.getEconomy().depositPlayer(player, PriceMap.getPrice("default", item.getType().name()) * amount);
                    }
                }
            }

            // Special items follow the same material match but are limited by the 4680
            // per-material cap.
            for (ItemStack specialItem : RandomItem.specialItems) {
                if (specialItem.getType() == item.getType()) {
                    int currentSells = SellMap.getSells("special", item.getType().name());
                    int amount = calc(player, item);
                    // Room left under the cap; with 4600 already sold it is 80.
                    int sellableAmount = 4680 - currentSells;
                    // Only a strict overflow lands here. With 4600 sold and 80 held, the sum is
                    // exactly 4680 and the else branch sells all 80.
                    if (currentSells + amount > 4680) {

                        // Once the cap has been reached, sellableAmount is zero or less, and
                        // nothing is removed, recorded or paid.
                        if (sellableAmount > 0) {
                            // Only the items that fit under the cap are removed, by material, and
                            // the surplus is left in the inventory.
                            itemStackUtil.setAmountToRemove(player, item.getType(), sellableAmount);

                            SellMap.addCount("special", item.getType().name(), sellableAmount);
                            VaultHook.getEconomy().depositPlayer(player, PriceMap.getPrice("special", item.getType().name()) * sellableAmount);

                            // The message is gated on the full held amount and price, but it
                            // reports only the capped count and payout.
                            if (amount != 0 && (PriceMap.getPrice("special", item.getType().name()) * amount) != 0) {

                                sendMessage(player, NSeller.getPlugin(NSeller.class).getConfig().getString("sellMessage")
                                        .replace("%count%", String.valueOf(sellableAmount))
                                        .replace("%price%", String.valueOf(PriceMap.getPrice("special", item.getType().name()) * sellableAmount)));

                            }
                        }

                    } else {
                        // Everything held fits under the cap, so the whole amount is removed,
                        // recorded and paid.
                        itemStackUtil.removeItems(player, item, amount);
                        SellMap.addCount("special", item.getType().name(), amount);
                        VaultHook.getEconomy().depositPlayer(player, PriceMap.getPrice("special", item.getType().name()) * amount);

                        // The message is skipped when nothing was held or the material has no
                        // price.
                        if (amount != 0 && (PriceMap.getPrice("special", item.getType().name()) * amount) != 0) {

                            sendMessage(player, NSeller.getPlugin(NSeller.class).getConfig().getString("sellMessage")
                                    .replace("%count%", String.valueOf(amount))
                                    .replace("%price%", String.valueOf(PriceMap.getPrice("special", item.getType().name()) * amount)));
                        }

                    }
                }
            }
        }
    }
}
