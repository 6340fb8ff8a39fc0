// Stand-in for the server API (no registry serves it).
package org.bukkit.enchantments;

public enum Enchantment {
    VANISHING_CURSE
}
