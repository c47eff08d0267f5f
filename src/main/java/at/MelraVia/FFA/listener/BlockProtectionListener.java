/*
 * Restricts world changes: only players whose name is in the build-mode set may break and place
 * blocks, fire never burns blocks away, and experience pickups grant nothing.
 */
package at.MelraVia.FFA.listener;

import at.MelraVia.FFA.command.BuildModeCommand;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;

public class BlockProtectionListener implements Listener {

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        Player player = event.getPlayer();

        // Überprüfen, ob der Spieler im BuildMode ist
        if (BuildModeCommand.buildModePlayers.contains(player.getName())) {
            // Clearing the flag here overrides a cancel set by another listener that ran earlier,
            // so build-mode players can still break blocks.
            event.setCancelled(false);
        } else {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event) {
        Player player = event.getPlayer();

        // Überprüfen, ob der Spieler im BuildMode ist
        if (BuildModeCommand.buildModePlayers.contains(player.getName())) {
            event.setCancelled(false);
        } else {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onBlockBurn(BlockBurnEvent event) {
        event.setCancelled(true);
    }

    @EventHandler
    public void onExpChange(PlayerExpChangeEvent event) {
        // With an amount of zero the orb is still collected but adds no experience, so the level
        // bar stays fixed.
        event.setAmount(0);
    }
}
