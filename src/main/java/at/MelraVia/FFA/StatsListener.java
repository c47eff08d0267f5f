/*
 * Keeps the FFAStats rows current from game events and prints a player's kills, deaths and
 * kill/death ratio for /stats. Main registers one instance as a listener and another as the
 * executor of that command.
 */
package at.MelraVia.FFA;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class StatsListener implements CommandExecutor, Listener {

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e){
		Player player = e.getPlayer();
		String uuid = player.getUniqueId().toString();

		// Makes the row on join; createStats repeats the hasStats check, so a row is never
		// inserted twice here.
		if(!PlayerStats.hasStats(uuid)){
			PlayerStats.createStats(uuid);
		}
	}

	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent e){
		Player player = e.getEntity();
		String uuid = player.getUniqueId().toString();

		// getKiller is null for deaths not caused by a player, so instanceof fails and only the
		// victim's death is counted; a player kill also credits the killer.
		if(player.getKiller() instanceof Player){
			PlayerStats.addDeaths(uuid, 1);
			PlayerStats.addKills(player.getKiller().getUniqueId().toString(), 1);
		}else{
			PlayerStats.addDeaths(uuid, 1);
		}
	}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if(sender instanceof Player) {
			Player player = (Player) sender;
			if(cmd.getName().equalsIgnoreCase("stats")){
				int deaths = PlayerStats.getDeaths(player.getUniqueId().toString());
				int kills = PlayerStats.getKills(player.getUniqueId().toString());
				// Double division: 6 kills and 4 deaths give 1.5; zero deaths gives Infinity, or
				// NaN when kills is also 0.
				String kd =  Double.valueOf((double) kills / deaths).toString();

				if(args.length == 0) {
					String line1 = Main.instance.getConfig().getString("Stats.Line1").replace("&", "§");
					String line2 = Main.instance.getConfig().getString("Stats.Line2").replace("&", "§");
					String line3 = Main.instance.getConfig().getString("Stats.Line3").replace("&", "§");
					String line4 = Main.instance.getConfig().getString("Stats.Line4").replace("&", "§");
					String line5 = Main.instance.getConfig().getString("Stats.Line5").replace("&", "§");
					String line6 = Main.instance.getConfig().getString("Stats.Line6").replace("&", "§");
					String line7 = Main.instance.getConfig().getString("Stats.Line7").replace("&", "§");
					String line8 = Main.instance.getConfig().getString("Stats.Line8").replace("&", "§");
					String line9 = Main.instance.getConfig().getString("Stats.Line9").replace("&", "§");

					player.sendMessage(line1);
					player.sendMessage(line2);
					// Kills, deaths and ratio are appended to Line3, Line5 and Line7; the other
					// lines are printed as configured.
					player.sendMessage(line3 + kills);
					player.sendMessage(line4);
					player.sendMessage(line5 + deaths);
					player.sendMessage(line6);
					player.sendMessage(line7 + kd);
					player.sendMessage(line8);
					player.sendMessage(line9);
				}

			}
		}else {
			sender.sendMessage("§cA console cannot execute this command");
		}
		return false;
	}
}
