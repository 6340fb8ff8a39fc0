package wtf.n1zamu.selling;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public interface ISell {

    void sell(ItemStack item, InventoryClickEvent event);

    /**
     * Totals every stack of the same material that carries no item meta. Stacks equal to the
     * off-hand item are skipped, and equals also compares amount and meta, so an identical
     * main-inventory stack is skipped too.
     */
    default int calc(Player player, ItemStack item) {
        int amount = 0;

        for (ItemStack itemStack : player.getInventory().getContents()) {
            if (itemStack != null && !itemStack.hasItemMeta() &&
                    !player.getInventory().getItemInOffHand().equals(itemStack)) {
                if (itemStack.getType() == item.getType()) {
                    amount += itemStack.getAmount();
                }
            }
        }
        return amount;
    }

    /**
     * @return Обычный слот, в котором лежит такой же предмет.
     */
    default int similarSlot(Player player, ItemStack item) {
        // Stays -1 when no stack of that material lacks item meta, so callers must check it before
        // getItem.
        int similarSlot = -1;
        for (int itemSlot = 0; itemSlot < player.getInventory().getSize(); itemSlot++) {
            ItemStack itemStack = player.getInventory().getItem(itemSlot);
            if (itemStack != null && itemStack.getType() == item.getType() &&
                    !player.getInventory().getItemInOffHand().equals(itemStack) &&
                    !itemStack.hasItemMeta()) {

                similarSlot = itemSlot;
                break;
            }
        }
        return similarSlot;
    }

    default void sendMessage(Player player, String message) {
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
    }
}
