/*
 * Blocks every attempt to sleep: the bed event is cancelled and the player gets the configured
 * CannotSleep text behind the plugin prefix, with & colour codes translated.
 */
package at.MelraVia.FFA.listener;

import at.MelraVia.FFA.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBedEnterEvent;

public class BedEnterListener implements Listener {

    @EventHandler
    public void onBedEnter(PlayerBedEnterEvent e) {
        Player p = e.getPlayer();
        e.setCancelled(true);
        String msg = Main.instance.getConfig().getString("Messages.CannotSleep");
        p.sendMessage(Main.instance.prefix + ChatColor.translateAlternateColorCodes('&', msg));
    }
}
