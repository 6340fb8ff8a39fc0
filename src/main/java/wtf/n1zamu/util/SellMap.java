/*
 * Static running tally of sales, keyed by a type string and then a material name, read and
 * increased from other classes.
 */
package wtf.n1zamu.util;

import java.util.HashMap;
import java.util.Map;

public class SellMap {
    public static Map<String, Map<String, Integer>> itemSells = new HashMap<>();

    public static int getSells(final String type, final String material) {
        return itemSells.getOrDefault(type, new HashMap<>()).getOrDefault(material, 0);
    }

    public static void addCount(final String type, final String material, final int sells) {
        final Map<String, Integer> materialSells = itemSells.computeIfAbsent(type, k -> new HashMap<>());
        // Adds to any earlier count, starting from 0; for example, adding 30 and then 20 leaves
        // 50.
        materialSells.put(material, materialSells.getOrDefault(material, 0) + sells);
    }
}
