package wtf.n1zamu.util;

import java.util.HashMap;
import java.util.Map;

public class SellMap {
    public static Map<String, Map<String, Integer>> itemSells;

    static {
        itemSells = new HashMap<String, Map<String, Integer>>();
    }

    /**
     * Returns 0 for an unknown type or material and creates no entries.
     */
    public static int getSells(final String type, final String material) {
        return (int)itemSells.getOrDefault(type, new HashMap<String, Integer>()).getOrDefault(material, 0);
    }

    /**
     * Adds to the stored count rather than replacing it; a negative value lowers it.
     */
    public static void addCount(final String type, final String material, final int sells) {
        itemSells.computeIfAbsent(type, k -> new HashMap<>());
        final Map<String, Integer> itemPrice = itemSells.get(type);
        itemPrice.put(material, (int)itemPrice.getOrDefault(material, 0) + sells);
    }
}
