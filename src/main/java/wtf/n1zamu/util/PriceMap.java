/*
 * Static two-level store of integer prices keyed first by a type string, then by a material name,
 * shared across the plugin.
 */
package wtf.n1zamu.util;

import java.util.HashMap;
import java.util.Map;

public class PriceMap {
    public static Map<String, Map<String, Integer>> itemPrices = new HashMap<>();

    public static int getPrice(final String type, final String material) {
        // An unknown type or material yields 0 and adds no entry.
        return itemPrices.getOrDefault(type, new HashMap<>()).getOrDefault(material, 0);
    }

    public static void setPrice(final String type, final String material, final int price) {
        itemPrices.computeIfAbsent(type, k -> new HashMap<>()).put(material, price);
    }
}
