package wtf.n1zamu.util;

import java.util.HashMap;
import java.util.Map;

public class PriceMap {
    public static Map<String, Map<String, Integer>> itemPrices;

    static {
        itemPrices = new HashMap<String, Map<String, Integer>>();
    }

    /**
     * Unknown type or material yields 0 without adding entries.
     */
    public static int getPrice(final String type, final String material) {
        return (int)itemPrices.getOrDefault(type, new HashMap<String, Integer>()).getOrDefault(material, 0);
    }

    /**
     * The inner map is created on first use; an existing price for the material is overwritten.
     */
    public static void setPrice(final String type, final String material, final int price) {
        PriceMap.itemPrices.computeIfAbsent(type, k -> new HashMap<>());
        final Map<String, Integer> itemPrice = PriceMap.itemPrices.get(type);
        itemPrice.put(material, price);
    }
}
