// Stand-in for the server: a connected player, its state, and the actions a client takes.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.PlayerInventory;

/**
 * A class holding its own state, where Bukkit's Player is an interface backed by the server.
 */
public class Player extends LivingEntity implements CommandSender {

    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private Location location;
    private GameMode gameMode = GameMode.SURVIVAL;
    private double health = 20;
    private int foodLevel = 20;
    private boolean dead;
    private Player killer;

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    /** The offline-mode UUID of the name. */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public Player getPlayer() {
        return this;
    }

    public Player getKiller() {
        return killer;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location.clone();
    }

    public boolean teleport(Location to) {
        // Moves at once and returns true, whereas Bukkit first fires a cancellable
        // PlayerTeleportEvent.
        location = to.clone();
        return true;
    }

    public boolean isDead() {
        return dead;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    /** Health 0 kills a living player: the death event, its message to everyone, and the drops. */
    public void setHealth(double health) {
        // No range check here, whereas Bukkit rejects health below 0 or above the maximum with
        // IllegalArgumentException.
        this.health = health;
        if (health > 0 || dead) {
            return;
        }
        dead = true;
        PlayerDeathEvent death = Bukkit.getPluginManager().callEvent(new PlayerDeathEvent(this, name + " died"));
        killer = null;
        Bukkit.getServer().broadcast(death.getDeathMessage());
        if (!death.getKeepInventory()) {
            inventory.clear();
        }
    }

    @Override
    public void sendMessage(String message) {
        print(message);
    }

    /** What this player's client gets, as the console shows it. */
    private void print(String text) {
        System.out.println("[" + name + "] " + text);
    }

    /** An op holds every permission, other players none. */
    @Override
    public boolean hasPermission(String permission) {
        // Bukkit also grants non-ops every permission whose default is true, which this ignores.
        return Bukkit.getServer().ops.contains(name);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // Location, volume and pitch are ignored, and only the sound's name is shown.
        print("sound " + sound);
    }

    public void hidePlayer(Player player) {
        print("hides " + player.name);
    }

    public void showPlayer(Player player) {
        print("shows " + player.name);
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {

        /** Brings a dead player back at the world spawn with full health. */
        public void respawn() {
            if (dead) {
                dead = false;
                health = 20;
                foodLevel = 20;
                // Always the first world's spawn, with no PlayerRespawnEvent, whereas the server
                // may use the bed spawn and fires that event.
                location = Bukkit.getWorlds().get(0).getSpawnLocation();
            }
        }
    }

    /** A console line "NAME ACTION [ARGS]": what this player's client does. */
    public void act(String[] words) {
        Server server = Bukkit.getServer();
        String action = name + " " + words[1];
        switch (words[1]) {
            case "move":
                Location from = location;
                if (!server.outcome(action, new PlayerMoveEvent(this)) && location == from) {
                    location = new Location(from.getWorld(), Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                            Double.parseDouble(words[4]));
                }
                return;
            case "break":
                server.outcome(action, new BlockBreakEvent(this));
                return;
            case "place":
                server.outcome(action, new BlockPlaceEvent(this));
                return;
            case "drop":
                server.outcome(action, new PlayerDropItemEvent(this));
                return;
            case "pickup":
                server.outcome(action, new PlayerPickupItemEvent(this));
                return;
            case "bed":
                server.outcome(action, new PlayerBedEnterEvent(this));
                return;
            case "exp":
                PlayerExpChangeEvent exp = server.pluginManager.callEvent(new PlayerExpChangeEvent(this, Integer.parseInt(words[2])));
                System.out.println(action + ": " + exp.getAmount());
                return;
            case "food":
                boolean cancelled = server.pluginManager.callEvent(new FoodLevelChangeEvent()).isCancelled();
                if (!cancelled) {
                    foodLevel = Integer.parseInt(words[2]);
                }
                System.out.println(action + ": " + (cancelled ? "cancelled" : foodLevel));
                return;
            case "die":
                killer = words.length > 2 ? server.players.get(words[2]) : null;
                setHealth(0);
                return;
            default:
                System.out.println("Unknown action: " + words[1]);
        }
    }

    /** Game mode, health, food, whether dead, location and the slots that hold an item. */
    public void status() {
        System.out.println(name + ": " + gameMode + ", health " + health + ", food " + foodLevel + ", dead " + dead
                + ", at " + location);
        inventory.print(name);
    }
}
