// Stand-in for the server API (no registry serves it).
package org.bukkit.plugin;

public interface Plugin {
    String getName();
}
