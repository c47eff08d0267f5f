/*
 * Replaces the default leave line with the configured Leavemessage behind the plugin prefix, with
 * & turned into § and %player% into the leaving player's display name.
 */
package at.MelraVia.FFA.listener;

import at.MelraVia.FFA.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuitListener implements Listener {
    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e) {
        Player p = e.getPlayer();
        String msg = Main.instance.getConfig().getString("Messages.Leavemessage").replace("&", "§")
                .replace("%player%", p.getDisplayName());
        e.setQuitMessage(Main.instance.prefix + msg);
    }
}
