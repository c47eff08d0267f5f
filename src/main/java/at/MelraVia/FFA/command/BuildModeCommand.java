/*
 * Toggles a player's build mode: the first use clears the inventory and switches to creative, and
 * the next restores the fight kit through PlayerJoinListener's give methods, switches back to
 * survival and shows a cloud of particles. Membership is tracked by player name in a shared static
 * list, so other classes can read it, and a name stays listed until the same player runs the
 * command again.
 */
package at.MelraVia.FFA.command;

import at.MelraVia.FFA.Main;
import at.MelraVia.FFA.listener.PlayerJoinListener;

import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;
import net.minecraft.server.v1_8_R3.EnumParticle;

import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BuildModeCommand implements CommandExecutor
{

  /**
   * Holds names, not Player objects, so an entry still matches after the player rejoins under the
   * same name.
   */
  public static ArrayList<String> buildModePlayers = new ArrayList<>();

  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
  {

    if (sender instanceof Player)
    {

      Player p = (Player) sender;
      if (p.hasPermission("ffa.build"))
      {
        // Any argument skips both branches, yet the method still returns true.
        if (args.length == 0) 
        {

          if (buildModePlayers.contains(p.getName()))
          {
            buildModePlayers.remove(p.getName());
            p.sendMessage(Main.instance.prefix
                + ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("Messages.BuildmodeLeave")));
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
            p.setGameMode(GameMode.SURVIVAL);
            // Ten cloud particles with no spread, 2.5 blocks above the player's feet, sent to
            // every online player.
            ParticleSender particleSender = new ParticleSender(EnumParticle.CLOUD, p.getLocation().add(0.0D, 2.5D, 0.0D), true, 0F, 0F, 0F, 1F, 10);
            particleSender.sendToAll();

          } else
          {
            buildModePlayers.add(p.getName());
            p.getInventory().clear();
            p.playSound(p.getLocation(), Sound.CHICKEN_EGG_POP, 1.0F, 1.0F);
            p.sendMessage(Main.instance.prefix
                + ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("Messages.BuildmodeEnter")));
            p.setGameMode(GameMode.CREATIVE);
          }
        }
      } else
      {
        p.playSound(p.getLocation(), Sound.VILLAGER_IDLE, 1.0F, 1.0F);
        p.sendMessage(Main.instance.prefix
            + ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("Messages.BuildmodeNoPerm")));

      }
      return true;
    } else
    {
      return false;
    }
  }
}
