/*
 * Reports the sender's latency, read from the server-side player handle, between two configured
 * text pieces, for players holding ffa.ping.
 */
package at.MelraVia.FFA.command;

import at.MelraVia.FFA.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class PingCommand implements CommandExecutor
{
  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
  {

    Player p = (Player) sender;
    // Replacing every & turns each ampersand into a section sign, even one that is not followed by
    // a color code.
    String Ping = Main.instance.getConfig().getString("Messages.Ping").replace("&", "§");
    String ms = Main.instance.getConfig().getString("Messages.ms").replace("&", "§");

    if (cmd.getName().equalsIgnoreCase("ping"))
    {
      if (p.hasPermission("ffa.ping"))
      {
        p.sendMessage(Main.instance.prefix + Ping + getPing(p) + ms);
      }
    }
    return false;
  }

  private int getPing(Player player)
  {
    CraftPlayer cp = (CraftPlayer) player;
    // Reads the ping field kept on the server-side player object.
    return cp.getHandle().ping;
  }
}
