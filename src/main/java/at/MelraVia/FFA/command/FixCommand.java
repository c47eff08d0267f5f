/*
 * Re-sends every online player to the sender's client by hiding and at once showing each one,
 * gated by the ffa.fix permission.
 */
package at.MelraVia.FFA.command;

import at.MelraVia.FFA.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FixCommand implements CommandExecutor
{

  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
  {
    // The confirmation sits inside the loop, so it is sent once per online player; with four
    // players online the sender reads it four times.
    for (Player all : Bukkit.getOnlinePlayers())
    {
      Player p = (Player) sender;
      String FixMSG = Main.instance.getConfig().getString("Messages.FixCMD");

      if (cmd.getName().equalsIgnoreCase("fix"))
      {
        if (p.hasPermission("ffa.fix"))
        {
          p.hidePlayer(all);
          p.showPlayer(all);
          p.sendMessage(Main.instance.prefix + ChatColor.translateAlternateColorCodes('&', FixMSG));
        }
      }
    }
    return false;
  }
}
