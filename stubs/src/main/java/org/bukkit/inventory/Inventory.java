// Stand-in for the server API (no registry serves it): slots hold the live stacks.
package org.bukkit.inventory;

import java.util.Objects;

public class Inventory {
    private final ItemStack[] slots;
    private final String title;

    public Inventory(int size, String title) {
        this.slots = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {
        return slots.length;
    }

    public String getTitle() {
        return title;
    }

    /** @return the stack in the slot, or null when it is empty or its amount fell to 0 */
    public ItemStack getItem(int slot) {
        ItemStack item = slots[slot];
        return item == null || item.getAmount() <= 0 ? null : item;
    }

    public void setItem(int slot, ItemStack item) {
        slots[slot] = item;
    }

    public ItemStack[] getContents() {
        ItemStack[] contents = new ItemStack[slots.length];
        for (int i = 0; i < slots.length; i++) {
            contents[i] = getItem(i);
        }
        return contents;
    }

    /** Empties every slot whose stack equals the given one. */
    public void remove(ItemStack item) {
        for (int i = 0; i < slots.length; i++) {
            if (item.equals(getItem(i))) {
                slots[i] = null;
            }
        }
    }

    /** Takes each given amount from the stacks of that type and meta, first slots first. */
    public void removeItem(ItemStack... items) {
        for (ItemStack item : items) {
            int left = item.getAmount();
            for (int i = 0; i < slots.length && left > 0; i++) {
                ItemStack slot = getItem(i);
                if (slot != null && slot.getType() == item.getType() && Objects.equals(slot.getMetaOrNull(), item.getMetaOrNull())) {
                    int taken = Math.min(left, slot.getAmount());
                    left -= taken;
                    slot.setAmount(slot.getAmount() - taken);
                }
            }
        }
    }
}
