/*
 * Kills players who fall too low and stops every creature spawn that is not a player.
 */
package at.MelraVia.FFA.listener;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerMoveListener implements Listener {
    @EventHandler
    public void onPlayerMove(PlayerMoveEvent e)
    {
        Player player = e.getPlayer();
        // loc sits one block under the feet, so this kills a player whose feet are at block Y 2 (2
        // - 1 = 1).
        Location loc = new Location(player.getWorld(), player.getLocation().getBlockX(), player.getLocation().getBlockY() -1, player.getLocation().getBlockZ());
        if(loc.getBlockY() == 1) {
            player.setHealth(0.0);
        }
        // The isDead check avoids setting health again while the dead player is still below Y 0.
        if(player.getLocation().getBlockY() < 0 && !player.isDead()) {
          player.setHealth(0.0);
        }
    }
    @EventHandler
    public void onCreatureSpawn(CreatureSpawnEvent e) {
        if (!(e.getEntity() instanceof Player)) {
            e.setCancelled(true);
        }
    }
}
