/*
 * Delayed join step: teleports the player to the stored spawn, or, if none is set, tells only
 * players allowed to set it that it is missing.
 */
package at.MelraVia.FFA.listener;

import at.MelraVia.FFA.Main;
import at.MelraVia.FFA.location.LocationConfig;

import org.bukkit.entity.Player;

class SpawnTeleportTask implements Runnable {
    private final Player player;
    SpawnTeleportTask(Player player) {
        this.player = player;
    }
    @Override
    public void run() {
        if (Main.instance.getConfig().getString("Spawn") != null) {
            player.teleport(LocationConfig.loadLocation("Spawn"));
        } else if (player.hasPermission("ffa.setspawn")) {
            String msg = Main.instance.getConfig().getString("Messages.SpawnNotExists").replace("&", "§");
            player.sendMessage(Main.instance.prefix + msg);
        }
    }
}
