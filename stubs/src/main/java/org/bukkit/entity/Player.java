// Stand-in for the server API (no registry serves it): an online player; messages print as "[name] text".
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private final List<String> messages = new ArrayList<>();
    private InventoryView openInventory;

    public Player(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message);
    }

    /** Every message this player got, oldest first. */
    public List<String> getMessages() {
        return messages;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public void updateInventory() {
    }

    public InventoryView openInventory(Inventory top) {
        openInventory = new InventoryView(top, this);
        return openInventory;
    }

    public void closeInventory() {
        openInventory = null;
    }

    /** @return the open view, or null when none is open */
    public InventoryView getOpenInventory() {
        return openInventory;
    }
}
