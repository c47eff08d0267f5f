/*
 * Answers the ffainfo command with two credit lines and adds a sound when a player sent it, while
 * the console gets the same lines without sound.
 */
package at.MelraVia.FFA.command;

import at.MelraVia.FFA.Main;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FFAInfoCommand implements CommandExecutor
{

  public boolean onCommand(CommandSender sender, Command cmd, String label, String args[])
  {

    if (cmd.getName().equalsIgnoreCase("ffainfo"))
    {
      // Only a Player has a location, so the sound is played in this branch alone.
      if (sender instanceof Player)
      {
        Player p = (Player) sender;
        p.sendMessage(Main.instance.prefix + "§7Plugin by §eExampleDev§7.");
        p.sendMessage(Main.instance.prefix + "§7Version: §a1.3");
        p.playSound(p.getLocation(), Sound.ENDERDRAGON_DEATH, 1.0F, 1.0F);
      } else
      {
        sender.sendMessage(Main.instance.prefix + "§7Plugin by §eExampleDev§7");
        sender.sendMessage(Main.instance.prefix + "§7Version: §a1.3");
      }
    }
    return false;
  }
}
