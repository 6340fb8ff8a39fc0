/*
 * Reports whether PlaceholderAPI is loaded, looked up by name.
 */
package wtf.n1zamu.hook;

import org.bukkit.Bukkit;

public class PAPIHook {
    public boolean setupPAPI() {
        return Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null;
    }
}
