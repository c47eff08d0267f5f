/*
 * Bundles smaller rules: only build-mode players may drop or pick up items, block burning is
 * cancelled, experience gains are zeroed, and the server-list MOTD is taken from config.
 */
package at.MelraVia.FFA.listener;

import at.MelraVia.FFA.Main;
import at.MelraVia.FFA.command.BuildModeCommand;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.server.ServerListPingEvent;

public class PlayerMiscListener implements Listener {

    @EventHandler
    public void onItemDrop(PlayerDropItemEvent e) {
        Player player = e.getPlayer();

        // Überprüfen, ob der Spieler im BuildMode ist
        if (BuildModeCommand.buildModePlayers.contains(player.getName())) {
            // Build-mode players, matched by name in BuildModeCommand's set, may drop items
            // freely; everyone else keeps the kit in their inventory.
            e.setCancelled(false);
        } else {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onItemPickup(PlayerPickupItemEvent e) {
        Player player = e.getPlayer();

        // Überprüfen, ob der Spieler im BuildMode ist
        if (BuildModeCommand.buildModePlayers.contains(player.getName())) {
            e.setCancelled(false);
        } else {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onBlockBurn(BlockBurnEvent event) {
        event.setCancelled(true);
    }

    @EventHandler
    public void onExpChange(PlayerExpChangeEvent event) {
        event.setAmount(0);
    }

    @EventHandler
    public void onServerListPing(ServerListPingEvent event) {
        // The MOTD is read from config on each ping rather than cached, and every & becomes § so
        // it can carry colour codes.
        event.setMotd(Main.instance.getConfig().getString("MOTD.Play").replace("&", "§"));
    }

}
