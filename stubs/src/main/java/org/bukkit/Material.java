// Stand-in for the server API (no registry serves it): the materials the plugin and its config.yml use.
package org.bukkit;

public enum Material {
    AIR, STRUCTURE_VOID, NOTE_BLOCK,
    COBBLESTONE, DIRT, SAND, GRAVEL, OAK_LOG, COAL, IRON_INGOT, GOLD_INGOT, DIAMOND, EMERALD, REDSTONE,
    LAPIS_LAZULI, WHEAT, CARROT, POTATO, BEETROOT, PUMPKIN, MELON_SLICE, SUGAR_CANE, CACTUS, BONE,
    STRING, ROTTEN_FLESH, GUNPOWDER;

    /** @return the material of that name, or null when there is none */
    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
