// Stand-in for the server API (no registry serves it): the state of the stand-in server.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static PluginManager pluginManager;
    private static BukkitScheduler scheduler;
    private static ServicesManager servicesManager;
    private static List<Player> onlinePlayers;

    static {
        reset();
    }

    private Bukkit() {
    }

    /** Starts an empty server: no plugins, tasks, services or players. */
    public static void reset() {
        pluginManager = new PluginManager();
        scheduler = new BukkitScheduler();
        servicesManager = new ServicesManager();
        onlinePlayers = new ArrayList<>();
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static BukkitScheduler getScheduler() {
        return scheduler;
    }

    public static ServicesManager getServicesManager() {
        return servicesManager;
    }

    public static List<Player> getOnlinePlayers() {
        return onlinePlayers;
    }

    /**
     * This stub drops the owner argument, unlike Bukkit, where the created inventory keeps it as
     * its holder.
     */
    public static Inventory createInventory(Object owner, int size, String title) {
        return new Inventory(size, title);
    }
}
