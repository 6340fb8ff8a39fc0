package wtf.n1zamu.hook;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;

/**
 * True only when a plugin named Vault is loaded and an Economy provider is registered; the
 * provider is kept for the selling types.
 */
public class VaultHook {
    private static Economy economy;

    public boolean setupEconomy() {
        if (Bukkit.getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        economy = Bukkit.getServicesManager().load(Economy.class);
        return economy != null;
    }

    public static Economy getEconomy() {
        return economy;
    }
}
