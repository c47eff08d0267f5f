/*
 * Prints a fixed list of the plugin's commands for the ffa command, or the configured refusal text
 * when the sender lacks ffa.ffa.
 */
package at.MelraVia.FFA.command;

import at.MelraVia.FFA.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class HelpCommand implements CommandExecutor
{

  public boolean onCommand(CommandSender sender, Command cmd, String label, String args[])
  {

    if (cmd.getName().equalsIgnoreCase("ffa"))
    {
      // The check is made on the sender rather than on a Player, so the console can read the list
      // too.
      if (sender.hasPermission("ffa.ffa"))
      {
        sender.sendMessage(Main.instance.prefix + "§aPlugin by §eExampleDev");
        // The header line is repeated at the end as a footer, and each line carries the configured
        // prefix.
        sender.sendMessage(Main.instance.prefix + "§7-----§cFFA Help Page§7-----");
        sender.sendMessage(Main.instance.prefix + "§c/ffa §7[§cShows the help page§7]");
        sender.sendMessage(Main.instance.prefix + "§c/build §7[§cGo in the build mode§7]");
        sender.sendMessage(Main.instance.prefix + "§c/ffasetspawn §7[§cSet the spawn§7]");
        sender.sendMessage(Main.instance.prefix + "§c/ffareload §7[§cReload the config.yml§7]");
        sender.sendMessage(Main.instance.prefix + "§c/ping §7[§cShows your ping§7]");
        sender.sendMessage(Main.instance.prefix + "§c/fix §7[§cFix players for your game§7]");
        sender.sendMessage(Main.instance.prefix + "§c/stats §7[§cSee your Stats§7]");
        sender.sendMessage(Main.instance.prefix + "§7-----§cFFA Help Page§7-----");
      } else
      {
        // Color codes written with & in the config are turned into section-sign codes here.
        sender.sendMessage(Main.instance.prefix
            + ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("Messages.FFACMDNoPerm")));

      }
    }
    return false;
  }
}
