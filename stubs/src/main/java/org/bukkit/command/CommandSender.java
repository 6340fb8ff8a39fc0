// Stand-in for the server API (no registry serves it).
package org.bukkit.command;

public interface CommandSender {
    String getName();

    void sendMessage(String message);
}
