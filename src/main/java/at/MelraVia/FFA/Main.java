/*
 * Bootstraps the FFA plugin: onEnable stores the static instance, writes default config keys,
 * reads MySQL.yml and opens the shared connection with its stats table, resets time and weather in
 * each loaded world, then registers the listeners and command executors. Other classes reach the
 * plugin and the connection through the static instance and database fields, which is why those
 * are set before anything is registered. onDisable closes the connection, and checkForUpdate
 * compares the running version with the one Spigot reports.
 */
package at.MelraVia.FFA;

import at.MelraVia.FFA.command.BuildModeCommand;
import at.MelraVia.FFA.command.FFAInfoCommand;
import at.MelraVia.FFA.command.FixCommand;
import at.MelraVia.FFA.command.HelpCommand;
import at.MelraVia.FFA.command.PingCommand;
import at.MelraVia.FFA.command.ReloadCommand;
import at.MelraVia.FFA.command.SetSpawnCommand;
import at.MelraVia.FFA.listener.BedEnterListener;
import at.MelraVia.FFA.listener.BlockProtectionListener;
import at.MelraVia.FFA.listener.FfaListenerSix;
import at.MelraVia.FFA.listener.FfaListenerTen;
import at.MelraVia.FFA.listener.FoodLevelListener;
import at.MelraVia.FFA.listener.PlayerDeathListener;
import at.MelraVia.FFA.listener.PlayerJoinListener;
import at.MelraVia.FFA.listener.PlayerMiscListener;
import at.MelraVia.FFA.listener.PlayerMoveListener;
import at.MelraVia.FFA.listener.PlayerQuitListener;
import at.MelraVia.FFA.listener.WeatherListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * Set first in onEnable; other classes and checkForUpdate reach the plugin's config and
	 * scheduler through it.
	 */
	public static Main instance;

	/**
	 * Evaluated when the plugin object is constructed, turning the & colour markers from
	 * Settings.Prefix into the § codes Minecraft renders.
	 */
	public  String prefix = getConfig().getString("Settings.Prefix").replace("&", "§");
	public static int resourceId = 42674;

	/**
	 * Single connection shared through PlayerStats; assigned in setupDatabase and closed in
	 * onDisable.
	 */
	public static MySqlDatabase database;

	@Override
	public void onEnable() {
		instance = this;
		applyConfigOptions();
		// The database must be ready before the listeners below are registered, because the stats
		// listener queries it as soon as a player joins.
		setupDatabase();

		for(World all : Bukkit.getWorlds()){
			// 1000 ticks is early day; together with the cleared storm and thunder flags this
			// starts each already-loaded world bright and dry.
			all.setTime(1000);
			all.setThundering(false);
			all.setStorm(false);
		}

		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new BedEnterListener(), this);
		pm.registerEvents(new BlockProtectionListener(), this);
		pm.registerEvents(new PlayerDeathListener(), this);
		pm.registerEvents(new FoodLevelListener(), this);
		pm.registerEvents(new PlayerMiscListener(), this);
		pm.registerEvents(new FfaListenerSix(), this);
		pm.registerEvents(new PlayerJoinListener(), this);
		pm.registerEvents(new PlayerMoveListener(), this);
		pm.registerEvents(new PlayerQuitListener(), this);
		pm.registerEvents(new WeatherListener(), this);
		pm.registerEvents(new FfaListenerTen(), this);
		pm.registerEvents(new StatsListener(), this);

		getCommand("build").setExecutor(new BuildModeCommand());
		getCommand("ffa").setExecutor(new HelpCommand());
		getCommand("ffareload").setExecutor(new ReloadCommand());
		getCommand("ffasetspawn").setExecutor(new SetSpawnCommand());
		getCommand("ffainfo").setExecutor(new FFAInfoCommand());
		getCommand("ping").setExecutor(new PingCommand());
		getCommand("fix").setExecutor(new FixCommand());
		getCommand("stats").setExecutor(new StatsListener());


		Bukkit.getConsoleSender().sendMessage("§e---------------------------");
		Bukkit.getConsoleSender().sendMessage("§aFFA by ExampleDev §7[§eVersion: 1.3§7]");
		if(Bukkit.getServer().getPluginManager().getPlugin("CoinsAPINB") != null) {
			Bukkit.getConsoleSender().sendMessage("§aFound §eCoinsAPINB§a!");
		}
		Bukkit.getConsoleSender().sendMessage("§e---------------------------");
		}

		@Override
		public void onDisable() {
		database.disconnect();
		Bukkit.getConsoleSender().sendMessage("§e---------------------------");
		Bukkit.getConsoleSender().sendMessage("§cFFA by ExampleDev §7[§eVersion: 1.3§7]");
		Bukkit.getConsoleSender().sendMessage("§e---------------------------");
		}

		/*
		* Apply Default config
		* */
		public void applyConfigOptions() {
		// copyDefaults(true) makes saveConfig write any key present in the bundled default config
		// but absent from the server's config.yml, keeping values already set.
		FileConfiguration cfg = this.getConfig();
		cfg.options().copyDefaults(true);
		cfg.options().header("Plugin by ExampleDev  Plugin: FFA   Version 1.2");
		saveConfig();
		}

	private void setupDatabase() {
		File file = new File("plugins//FFA//MySQL.yml");
		File folder = new File("plugins//FFA");
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if(!folder.exists()) {
			folder.mkdirs();
		}

		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		cfg.options().header("You need a MySQL database");
		cfg.addDefault("host", "localhost");
		cfg.addDefault("database", "ffa");
		cfg.addDefault("user", "root");
		cfg.addDefault("password", "password");

		// A key missing from the file yields the default added above.
		MySqlDatabase.host = cfg.getString("host");
		MySqlDatabase.databaseName = cfg.getString("database");
		MySqlDatabase.user = cfg.getString("user");
		MySqlDatabase.password = cfg.getString("password");

		// With defaults copied, save writes the four connection keys into MySQL.yml when they are
		// missing, so a fresh file gets a template an admin can edit.
		cfg.options().copyDefaults(true);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The constructor connects at once; a failed connection is only logged, and later queries
		// retry it.
		database = new MySqlDatabase(MySqlDatabase.host, MySqlDatabase.databaseName, MySqlDatabase.user, MySqlDatabase.password);
		// With no key on UUID, one row per player is kept only by PlayerStats checking hasStats
		// before inserting; IF NOT EXISTS leaves existing rows alone on later starts.
		database.executeUpdate("CREATE TABLE IF NOT EXISTS FFAStats(UUID varchar(64), KILLS int, DEATHS int);");
	}

	public static void checkForUpdate(Player p) {
		// Runs off the main thread 30 ticks later, which is 1.5 seconds at 20 ticks per second, so a
		// slow update host does not hold up the server.
		Bukkit.getScheduler().runTaskLaterAsynchronously(instance, () -> {
			try {
				// The legacy endpoint answers with the resource's latest version string as plain
				// text, so only the first line is read.
				HttpURLConnection con = (HttpURLConnection) new URL("https://api.spigotmc.org/legacy/update.php?resource="
						+ resourceId).openConnection();
				con.setDoOutput(true);
				String currentVersion = instance.getDescription().getVersion();
				String newestVersion;
				try (BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
					newestVersion = reader.readLine();
				}
				// Any difference counts, not just a newer remote version: running 1.3 against a
				// reported 1.4 (or 1.2) sends the notice, while 1.3 against 1.3 sends nothing.
				if (!newestVersion.equalsIgnoreCase(currentVersion)) {
					p.sendMessage("§8§m-------------------------------------------------");
					p.sendMessage("§cA new §cFFA §cversion is available!");
					p.sendMessage("§cPlease update to receive new Features or bugfixes.");
					p.sendMessage("§6https://www.spigotmc.org/resources/" + resourceId);
					p.sendMessage("§8§m-------------------------------------------------");
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}, 30L);
	}
}
