// Stand-in for the server: a Bukkit 1.8.8 server reduced to what FFA calls. It loads plugins/*.jar,
// enables them, and plays one world and its players from console lines until "stop".
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarFile;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Here Server is a class with public fields, where Bukkit's is an interface. Jars in plugins/ load
 * in file-name order rather than by depend and softdepend. A jar that fails to load or enable only
 * prints a stack trace before the server goes on. A command that throws does the same, and its
 * sender gets no error message, unlike Bukkit's internal-error notice.
 */
public class Server {

    public final PluginManager pluginManager = new PluginManager();
    public final BukkitScheduler scheduler = new BukkitScheduler();
    public final ConsoleCommandSender console = new ConsoleCommandSender();
    public final List<World> worlds = Arrays.asList(new World("world"));
    public final Map<String, Player> players = new LinkedHashMap<>();
    public final Set<String> ops = new HashSet<>();
    public final Map<String, Command> commands = new HashMap<>();
    private final List<JavaPlugin> enabled = new ArrayList<>();
    public boolean running = true;

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.start();
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) {
                    lines.add(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        while (server.running) {
            String line = lines.poll(10, TimeUnit.MILLISECONDS);
            try {
                if (line != null) {
                    server.line(line);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            if (server.running) {
                server.scheduler.runDue();
            }
        }
        System.exit(0);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** Loads every plugins/*.jar (plugin.yml, main class, commands), then enables each in turn. */
    public void start() {
        Bukkit.server = this;
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        if (jars == null) {
            jars = new File[0];
        }
        Arrays.sort(jars);
        List<PluginLoader> loaders = new ArrayList<>();
        for (File jar : jars) {
            try (JarFile file = new JarFile(jar)) {
                PluginDescriptionFile description = new PluginDescriptionFile(
                        new Yaml().load(file.getInputStream(file.getEntry("plugin.yml"))));
                description.getCommands().forEach((name, command) -> commands.put(name.toLowerCase(), new Command(name,
                        command != null && command.get("usage") != null ? command.get("usage").toString() : "/" + name)));
                JavaPlugin.loading = description;
                JavaPlugin.loadingJar = jar;
                PluginLoader loader = new PluginLoader(jar, loaders);
                pluginManager.plugins.put(description.getName(), (JavaPlugin) Class.forName(description.getMain(), true, loader)
                        .getDeclaredConstructor().newInstance());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        for (JavaPlugin plugin : pluginManager.plugins.values()) {
            try {
                plugin.onEnable();
                enabled.add(plugin);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /** Disables every enabled plug-in. */
    public void stop() {
        for (JavaPlugin plugin : enabled) {
            try {
                plugin.onDisable();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        running = false;
    }

    /** Runs due scheduled tasks for the given time, as the main thread does between console lines. */
    public void run(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(10)) {
            scheduler.runDue();
        }
    }

    /** One console line, as ../shared/HOST.md lists them. */
    public void line(String line) {
        String[] words = line.trim().split(" +");
        Player player = players.get(words[0]);
        switch (words[0]) {
            case "":
                return;
            case "op":
                ops.add(words[1]);
                return;
            case "join":
                join(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 0);
                return;
            case "quit":
                PlayerQuitEvent quit = pluginManager.callEvent(new PlayerQuitEvent(players.get(words[1]), "§e" + words[1] + " left the game"));
                players.remove(words[1]);
                broadcast(quit.getQuitMessage());
                return;
            case "motd":
                System.out.println("motd: " + pluginManager.callEvent(new ServerListPingEvent("A Minecraft Server")).getMotd());
                return;
            case "weather":
                for (World world : worlds) {
                    if (!outcome("weather " + world.getName(), new WeatherChangeEvent())) {
                        world.setStorm(true);
                    }
                }
                return;
            case "spawn":
                outcome(line.trim(), new CreatureSpawnEvent(new LivingEntity()));
                return;
            case "burn":
                outcome("burn", new BlockBurnEvent());
                return;
            case "status":
                if (words.length > 1) {
                    players.get(words[1]).status();
                } else {
                    worlds.forEach(System.out::println);
                }
                return;
            case "stop":
                stop();
                return;
        }
        if (player == null || words.length < 2) {
            dispatch(console, line.trim());
        } else if (words[1].startsWith("/")) {
            dispatch(player, line.substring(line.indexOf('/') + 1));
        } else {
            player.act(words);
        }
    }

    private void join(String name, int ping) {
        CraftPlayer player = new CraftPlayer(name, ping, worlds.get(0).getSpawnLocation());
        players.put(name, player);
        broadcast(pluginManager.callEvent(new PlayerJoinEvent(player, "§e" + name + " joined the game")).getJoinMessage());
    }

    /** Runs a command typed by the sender, without its slash. */
    public void dispatch(CommandSender sender, String text) {
        String[] words = text.split(" +");
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /** Sends the message to every player and the console; null sends nothing. */
    public void broadcast(String message) {
        if (message != null) {
            players.values().forEach(player -> player.sendMessage(message));
            console.sendMessage(message);
        }
    }

    /** Fires the event and prints whether it was cancelled. */
    public boolean outcome(String action, Event event) {
        boolean cancelled = pluginManager.callEvent(event).isCancelled();
        System.out.println(action + ": " + (cancelled ? "cancelled" : "allowed"));
        return cancelled;
    }

    /** A plug-in's classes, which also reach the classes of every other plug-in. */
    static class PluginLoader extends URLClassLoader {
        private final List<PluginLoader> all;

        PluginLoader(File jar, List<PluginLoader> all) throws MalformedURLException {
            super(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader());
            this.all = all;
            all.add(this);
        }

        private Class<?> own(String name) throws ClassNotFoundException {
            Class<?> loaded = findLoadedClass(name);
            return loaded != null ? loaded : super.findClass(name);
        }

        @Override
        protected Class<?> findClass(String name) throws ClassNotFoundException {
            for (PluginLoader loader : all) {
                try {
                    return loader.own(name);
                } catch (ClassNotFoundException e) {
                    // not in this plug-in
                }
            }
            throw new ClassNotFoundException(name);
        }
    }
}
