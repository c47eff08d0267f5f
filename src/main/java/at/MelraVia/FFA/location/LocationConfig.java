/*
 * Stores and restores named positions in the plugin config, with saveLocation writing the keys x,
 * y, z, yaw, pitch and world under a name and loadLocation reading the same keys back into a
 * Location.
 */
package at.MelraVia.FFA.location;

import at.MelraVia.FFA.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class LocationConfig implements Listener {
	
	 
		/**
		 * Coordinates come back as whole-block values from saveLocation, so a player saved at
		 * x=10.7 reloads at x=10.0.
		 */
		public static Location loadLocation(String name) {
			
			double x = Main.instance.getConfig().getDouble(name + ".x");
			double y = Main.instance.getConfig().getDouble(name + ".y");
			double z = Main.instance.getConfig().getDouble(name + ".z");
			float yaw = (float) Main.instance.getConfig().getDouble(name + ".yaw");
			float pitch = (float) Main.instance.getConfig().getDouble(name + ".pitch");
			// Bukkit.getWorld returns null when no world with the stored name is loaded, giving a
			// Location with no world.
			World world = Bukkit.getWorld(Main.instance.getConfig().getString(name + ".world"));
			
			return new Location(world, x, y, z, yaw, pitch);
			
			
		}
		

		
		public static void saveLocation(String name, Player player) {
			
			// getBlockX floors rather than truncating, so x=-3.2 is stored as -4.
			Main.instance.getConfig().set(name + ".x", player.getLocation().getBlockX());
			Main.instance.getConfig().set(name + ".y", player.getLocation().getBlockY());
			Main.instance.getConfig().set(name + ".z", player.getLocation().getBlockZ());
			Main.instance.getConfig().set(name + ".yaw", player.getLocation().getYaw());
			Main.instance.getConfig().set(name + ".pitch", player.getLocation().getPitch());
			Main.instance.getConfig().set(name + ".world", player.getWorld().getName());
			// Without saveConfig the values stay only in memory.
			Main.instance.saveConfig();
			
			
			
		}
	
	
	
	

}
