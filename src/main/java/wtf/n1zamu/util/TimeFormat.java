package wtf.n1zamu.util;

public class TimeFormat {

    /**
     * Minutes and seconds as mm:ss; minutes are not capped, so 3600000 gives 60:00.
     */
    public static String getFormattedCooldown(long millis) {
        return String.format("%02d:%02d", millis / 60000, millis / 1000 % 60);
    }
}
