package wtf.n1zamu.items;

import org.bukkit.inventory.Inventory;

/**
 * An inventory paired with the type that puts items into it.
 */
public class Item {
    private final Inventory inventory;
    private final IType type;

    public Item(Inventory inventory, IType type) {
        this.inventory = inventory;
        this.type = type;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public IType getType() {
        return type;
    }
}
