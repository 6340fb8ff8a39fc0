package wtf.n1zamu.placeholder;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import wtf.n1zamu.NSeller;
import wtf.n1zamu.util.TimeFormat;

public class UpdatePlaceHolder extends PlaceholderExpansion {

    /**
     * Counts down once per second from twice the configured time. The sellerTime placeholder reads
     * it.
     */
    private long timeInSeconds;

    public UpdatePlaceHolder(int time) {
        // The value is doubled here and on every reset, so a time of 30 starts the counter at 60.
        this.timeInSeconds = (time * 2L);
        // Each instance schedules its own repeating task, so a second instance would run a second
        // countdown.
        startTimer();
    }

    /**
     * @return placeholder identifier
     */
    @Override
    public String getIdentifier() {
        return "FameSeller";
    }

    /**
     * @return name of the plugin creator
     */
    @Override
    public String getAuthor() {
        return "plugin-author";
    }

    /**
     * @return placeholder version
     */
    @Override
    public String getVersion() {
        return null;
    }

    /**
     * Called when a placeholder with our identifier is found and needs a value.
     *
     * @param player     A {@link Player}.
     * @param identifier A string containing the identifier/value.
     *
     * @return Possibly-null String of the requested identifier.
     */
    @Override
    public String onPlaceholderRequest(Player player, String identifier) {
        // Returns an empty string rather than null when there is no player.
        if (player == null) {
            return "";
        }
        if (identifier.equals("sellerTime")) {
            // A counter of 60 passes 30000 to getFormattedCooldown.
            return TimeFormat.getFormattedCooldown(timeInSeconds * 500);
        }

        return null;
    }

    /**
     * Runs every 20 ticks, starting on the first tick. At zero it reloads updateTime from the
     * config, doubled as in the constructor, so zero shows for one period.
     */
    public void startTimer() {
        Bukkit.getScheduler().runTaskTimer(NSeller.getPlugin(NSeller.class), () -> {
            if (timeInSeconds > 0) {
                timeInSeconds--;
            } else {
                timeInSeconds = (NSeller.getPlugin(NSeller.class).getConfig().getInt("updateTime") * 2L);
            }
        }, 0, 20L);
    }
}
