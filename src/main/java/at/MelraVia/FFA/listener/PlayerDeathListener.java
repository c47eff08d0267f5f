/*
 * Handles deaths: broadcasts a kill or death text, pays the killer coins when CoinsAPINB is
 * loaded, then refits the kit and forces an instant respawn.
 */
package at.MelraVia.FFA.listener;

import at.MelraVia.FFA.Main;

import de.NeonnBukkit.CoinsAPI.API.CoinsAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerDeathListener implements Listener {
    @SuppressWarnings("deprecation")
    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent e) {
        final Player p = e.getEntity().getPlayer();
        Player k = e.getEntity().getKiller();
        // A null killer also fails instanceof, so any death without a player killer takes this
        // branch.
        if (!(e.getEntity().getKiller() instanceof Player)) {
            for (Player all : Bukkit.getOnlinePlayers()) {
                // Every & becomes §, so the configured text uses & for colours; %player% is the
                // dead player's display name.
                String msg = Main.instance.getConfig().getString("Messages.PlayerDiedWithoutKiller").replace("&", "§").replace("%player%", p.getDisplayName());
                all.sendMessage(Main.instance.prefix + msg);
            }
        } else {
            for (Player all : Bukkit.getOnlinePlayers()) {
                String msg = Main.instance.getConfig().getString("Messages.Kill").replace("&", "§").replace("%player%", p.getDisplayName()).replace("%killer%", k.getDisplayName());
                all.sendMessage(Main.instance.prefix + msg);
            }
            int coins = Main.instance.getConfig().getInt("CoinsAPI.GetCoinsForKill");
            String msgc = Main.instance.getConfig().getString("CoinsAPI.CoinsGet").replace("&", "§");
            // Coins are paid and announced only when that plugin is present, so servers without it
            // never reach the CoinsAPI call.
            if (Bukkit.getServer().getPluginManager().getPlugin("CoinsAPINB") != null) {
                CoinsAPI.addCoins(k.getUniqueId().toString(), coins);
                k.sendMessage(Main.instance.prefix + msgc);
            }
        }

        // Keeping the inventory means the freshly built kit below is what the player holds after
        // respawn; a null death message suppresses the default chat line.
        e.setKeepInventory(true);
        e.setDeathMessage(null);
        p.getInventory().clear();
        PlayerJoinListener.giveSword(p);
        PlayerJoinListener.giveArmor(p);
        PlayerJoinListener.giveFishingRod(p);
        PlayerJoinListener.giveBow(p);
        PlayerJoinListener.giveBoots(p);
        PlayerJoinListener.giveArrows(p);
        PlayerJoinListener.giveLeggings(p);
        PlayerJoinListener.giveHelmet(p);
        PlayerJoinListener.giveFood(p);
        p.spigot().respawn();
    }
}
