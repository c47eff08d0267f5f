/*
 * Reloads config.yml for senders with ffa.reload and tells everyone else that they lack the
 * permission.
 */
package at.MelraVia.FFA.command;

import at.MelraVia.FFA.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ReloadCommand implements CommandExecutor
{

  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
  {

    if (cmd.getName().equalsIgnoreCase("ffareload"))
    {
      if (sender.hasPermission("ffa.reload"))
      {
        // The confirmation is read before reloadConfig runs, so its text comes from the
        // configuration loaded so far; a changed ConfigReload message appears only on the next
        // reload.
        sender.sendMessage(Main.instance.prefix
            + ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("Messages.ConfigReload")));
        Main.instance.reloadConfig();
      } else
      {
        sender.sendMessage(Main.instance.prefix
            + ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("Messages.ReloadNoPerm")));

      }
    }

    return false;
  }
}
