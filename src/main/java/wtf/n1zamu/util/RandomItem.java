/*
 * Chooses which configured materials are offered: the "items" list becomes single-count stacks, is
 * shuffled and is split into a default and a special pool, each with a price list kept
 * index-aligned. The pools are static, so other classes read them directly, and each rebuild also
 * resets the shared price and sale maps.
 */
package wtf.n1zamu.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import wtf.n1zamu.NSeller;

public class RandomItem {
    public static List<ItemStack> defaultItems = new ArrayList<>();
    public static List<ItemStack> specialItems = new ArrayList<>();
    /**
     * Index i holds the price drawn for the default item at index i; specialPrices pairs with
     * specialItems the same way.
     */
    public static List<Integer> defaultPrices = new ArrayList<>();
    public static List<Integer> specialPrices = new ArrayList<>();
    private List<ItemStack> allItems = new ArrayList<>();
    private int maxDefaultItems;
    private int maxSpecialItems;
    PriceGenerator priceGenerator = new PriceGenerator();

    public RandomItem(int maxDefaultItems, int maxSpecialItems){
        this.maxDefaultItems = maxDefaultItems;
        this.maxSpecialItems = maxSpecialItems;
    }

    /**
     * Rebuilds from scratch: after shuffling, the first distinct maxDefaultItems entries become
     * default, the next distinct maxSpecialItems become special, and the rest are dropped. Config
     * duplicates and names that are no material are skipped.
     */
    public void distributeItems() {
        clearItems();
        for (String item : NSeller.getPlugin(NSeller.class).getConfig().getStringList("items")) {
            // Names are upper-cased to match Material constants; an unknown name gives null and is
            // skipped.
            Material material = Material.getMaterial(item.toUpperCase());
            if (material == null) continue;
            allItems.add(new ItemStack(material));
        }

        List<ItemStack> tempList = new ArrayList<>(allItems);
        Collections.shuffle(tempList);

        int defaultCount = 0;
        int specialCount = 0;
        for (ItemStack item : tempList) {
            // Once the default pool is full, later items go to the special branch.
            if (defaultCount < maxDefaultItems && !defaultItems.contains(item) && !specialItems.contains(item)) {
                defaultItems.add(item);
                defaultPrices.add(priceGenerator.getPrice(item));
                defaultCount++;
            } else if (specialCount < maxSpecialItems && !defaultItems.contains(item) && !specialItems.contains(item)) {
                specialItems.add(item);
                specialPrices.add(priceGenerator.getPrice(item));
                specialCount++;
            }
        }
    }

    /**
     * Wipes PriceMap and SellMap too, so a redistribution starts with no recorded prices or sales
     * counts.
     */
    public void clearItems(){
        allItems.clear();
        PriceMap.itemPrices.clear();
        SellMap.itemSells.clear();
        defaultItems.clear();
        defaultPrices.clear();
        specialPrices.clear();
        specialItems.clear();
    }
}
