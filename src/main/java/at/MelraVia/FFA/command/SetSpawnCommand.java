/*
 * Passes the key Spawn and the sender to LocationConfig.saveLocation, then confirms with a
 * configured message and a click sound; without ffa.setspawn only a refusal message is sent.
 */
package at.MelraVia.FFA.command;

import at.MelraVia.FFA.Main;
import at.MelraVia.FFA.location.LocationConfig;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetSpawnCommand implements CommandExecutor
{

  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
  {

    Player p = (Player) sender;

    if (cmd.getName().equalsIgnoreCase("ffasetspawn"))
    {
      if (p.hasPermission("ffa.setspawn"))
      {
        LocationConfig.saveLocation("Spawn", p);
        // Messages are read when the command runs, so a reloaded config takes effect at once.
        String Msg = Main.instance.getConfig().getString("Messages.SetspawnCMD").replace("&", "§");
        p.sendMessage(Main.instance.prefix + Msg);
        p.playSound(p.getLocation(), Sound.CLICK, 1.0F, 1.0F);
      } else
      {
        String Msg = Main.instance.getConfig().getString("Messages.SetspawnCMDNoPerm").replace("&", "§");
        p.sendMessage(Main.instance.prefix + Msg);
      }
    }
    return false;
  }
}
