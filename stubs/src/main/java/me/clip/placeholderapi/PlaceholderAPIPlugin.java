// Stand-in for the PlaceholderAPI plugin (no registry serves it): keeps the expansions, fills placeholders.
package me.clip.placeholderapi;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

/**
 * Keeps registered expansions in a list and fills each %identifier_params% match, comparing
 * identifiers case-insensitively; when several expansions share an identifier, the last one
 * registered answers.
 */
public class PlaceholderAPIPlugin implements Plugin {
    private static final Pattern PLACEHOLDER = Pattern.compile("%([^%_]+)_([^%]+)%");
    private final List<PlaceholderExpansion> expansions = new ArrayList<>();

    @Override
    public String getName() {
        return "PlaceholderAPI";
    }

    public List<PlaceholderExpansion> getExpansions() {
        return expansions;
    }

    /** Fills each %identifier_params% whose expansion answers; others stay as they are. */
    public String setPlaceholders(Player player, String text) {
        Matcher matcher = PLACEHOLDER.matcher(text);
        StringBuilder out = new StringBuilder();
        while (matcher.find()) {
            String value = null;
            for (PlaceholderExpansion expansion : expansions) {
                if (expansion.getIdentifier().equalsIgnoreCase(matcher.group(1))) {
                    value = expansion.onPlaceholderRequest(player, matcher.group(2));
                }
            }
            matcher.appendReplacement(out, Matcher.quoteReplacement(value == null ? matcher.group() : value));
        }
        matcher.appendTail(out);
        return out.toString();
    }
}
