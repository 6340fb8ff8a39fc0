/*
 * Draws a sale price for an item's material between config values keyed by the material name plus
 * "min" and "max".
 */
package wtf.n1zamu.util;

import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.inventory.ItemStack;

import wtf.n1zamu.NSeller;

public class PriceGenerator {

    public int getPrice(ItemStack itemStack){
        int minPrice = NSeller.getPlugin(NSeller.class).getConfig().getInt(itemStack.getType().name()+"min");
        int maxPrice = NSeller.getPlugin(NSeller.class).getConfig().getInt(itemStack.getType().name()+"max");
        if (maxPrice <= minPrice)return minPrice;
        // The upper bound is exclusive, so min 10 and max 20 yields 10 to 19.
        return ThreadLocalRandom.current().nextInt(minPrice, maxPrice);
    }
}
