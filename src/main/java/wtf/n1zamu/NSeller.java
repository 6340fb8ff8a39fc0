package wtf.n1zamu;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import wtf.n1zamu.command.SellerCommand;
import wtf.n1zamu.hook.PAPIHook;
import wtf.n1zamu.hook.VaultHook;
import wtf.n1zamu.listener.InventoryClickListener;
import wtf.n1zamu.placeholder.UpdatePlaceHolder;
import wtf.n1zamu.util.RandomItem;

public final class NSeller extends JavaPlugin {
    VaultHook vaultHook = new VaultHook();
    PAPIHook papiHook = new PAPIHook();

    @Override
    public void onEnable() {
        // Enabling goes on only when both Vault economy and PlaceholderAPI are present. When either
        // is missing it returns before any command, listener or task is registered.
        if (!(vaultHook.setupEconomy() && papiHook.setupPAPI())) {
            return;
        }

        saveDefaultConfig();

        // 14 and 7 equal the number of defaultSlots and specialSlots in SellerCommand.
        RandomItem randomItem = new RandomItem(14, 7);

        this.getCommand("buyer").setExecutor(new SellerCommand());

        getLogger().info("");

        Bukkit.getPluginManager().registerEvents(new InventoryClickListener(), this);

        // updateTime is in seconds, the scheduler period is in ticks
        Bukkit.getScheduler().scheduleSyncRepeatingTask(this, () -> {
            // A delay of 0 runs this once at enable, then every updateTime*20 ticks; 60 seconds
            // gives 1200 ticks.
            getLogger().info("Обновление Скупщика!");
            for (Player p : Bukkit.getOnlinePlayers()) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("updateMessage")));
            }
            randomItem.distributeItems();
        }, 0L, getConfig().getInt("updateTime") * 20L);

        // Takes the same updateTime in seconds as the repeating task above.
        UpdatePlaceHolder updatePlaceHolder = new UpdatePlaceHolder(getConfig().getInt("updateTime"));

        updatePlaceHolder.startTimer();
        updatePlaceHolder.register();
    }

    @Override
    public void onDisable() {
        getLogger().info("");
    }
}
