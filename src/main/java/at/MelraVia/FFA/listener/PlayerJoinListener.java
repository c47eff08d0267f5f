/*
 * Prepares each joining player for the arena: the inventory is wiped and refilled with a fixed
 * iron kit, health and hunger are topped up, the scoreboard is shown, and the player is put in
 * survival at the configured spawn. The join text from config replaces the default line. Each
 * static give method builds one named item from config and places it in a fixed slot, and the
 * death listener calls the same set to refit players. A delayed task repeats the spawn teleport a
 * few ticks later.
 */
package at.MelraVia.FFA.listener;

import at.MelraVia.FFA.Main;
import at.MelraVia.FFA.ScoreboardManager;
import at.MelraVia.FFA.location.LocationConfig;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PlayerJoinListener implements Listener {

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        // Clearing first matters, because the give methods only set fixed slots and would
        // otherwise leave old items elsewhere in the inventory.
        p.getInventory().clear();
        giveSword(p);
        giveArmor(p);
        giveFishingRod(p);
        giveBow(p);
        giveBoots(p);
        giveArrows(p);
        giveLeggings(p);
        giveHelmet(p);
        giveFood(p);
        if (p.hasPermission("ffa.update")) {
            Main.checkForUpdate(p);
        }
        // A value of 20 is full health (ten hearts) and a full food bar for a default player.
        p.setHealth(20);
        p.setFoodLevel(20);
        ScoreboardManager.showScoreboard(p);
        // The teleport only runs when a Spawn entry exists in the config, so without a set spawn
        // the player stays where they logged in.
        if (Main.instance.getConfig().getString("Spawn") != null) {
            p.teleport(LocationConfig.loadLocation("Spawn"));
        }
        // Survival is set on every join, whatever mode the player had before.
        p.setGameMode(GameMode.SURVIVAL);
        String msg = Main.instance.getConfig().getString("Messages.Joinmessage").replace("&", "§")
                .replace("%player%", p.getDisplayName());
        // Setting the event's join message replaces the server's default line rather than adding a
        // second one.
        e.setJoinMessage(Main.instance.prefix + msg);
        // Fixed account names get a personal greeting and an anvil sound; each check is separate,
        // so other players see none of this.
        if (p.getName().equals("ExampleOwner")) {
            p.sendMessage(Main.instance.prefix + "§7Dein Plugin §cFFA §7wird hier verwendet :3");
            p.playSound(p.getLocation(), Sound.ANVIL_BREAK, 1, 1);
        }
        if (p.getName().equals("ExampleHelperOne")) {
            p.sendMessage(Main.instance.prefix + "§7Du hast beim Programmieren geholfen! eZ");
            p.playSound(p.getLocation(), Sound.ANVIL_BREAK, 1, 1);
        }
        if (p.getName().equals("ExampleTesterOne")) {
            p.sendMessage(Main.instance.prefix + "§7Du hast beim Testen geholfen!");
            p.playSound(p.getLocation(), Sound.ANVIL_BREAK, 1, 1);
        }
        if (p.getName().equals("ExampleHelperTwo")) {
            p.sendMessage(Main.instance.prefix + "§7Du Doofi hast mir beim Programmieren geholfen!");
            p.playSound(p.getLocation(), Sound.ANVIL_BREAK, 1, 1);
        }
        if (p.getName().equals("ExampleTesterTwo")) {
            p.sendMessage(Main.instance.prefix + "§7Du Doofi hast beim Testen geholfen!");
            p.playSound(p.getLocation(), Sound.ANVIL_BREAK, 1, 1);
        }
        // Teleport to spawn again after a short delay
        Bukkit.getScheduler().runTaskLater(Main.instance, new SpawnTeleportTask(p), 5L);
    }
    //Items
    public static void giveSword(Player p) {
        // Slot 0 is the leftmost hotbar slot. translateAlternateColorCodes turns pairs like &c
        // into colour codes, but leaves an & that is not followed by a colour or format character
        // as it is.
        String name = Main.instance.getConfig().getString("Items.Swordname");
        ItemStack item = new ItemStack(Material.IRON_SWORD);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
        item.setItemMeta(meta);
        p.getInventory().setItem(0, item);
    }

    public static void giveArmor(Player p) {
        String name = Main.instance.getConfig().getString("Items.Armorname");
        ItemStack item = new ItemStack(Material.IRON_CHESTPLATE);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
        item.setItemMeta(meta);
        // Armour pieces go straight into their equipment slots, so they are worn rather than
        // carried.
        p.getInventory().setChestplate(item);
    }

    public static void giveBow(Player p) {
        String name = Main.instance.getConfig().getString("Items.Bowname");
        ItemStack item = new ItemStack(Material.BOW);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
        item.setItemMeta(meta);
        p.getInventory().setItem(1, item);
    }

    public static void giveArrows(Player p) {
        String name = Main.instance.getConfig().getString("Items.Arrowsname");
        ItemStack item = new ItemStack(Material.ARROW);
        // A full stack of 64 goes into slot 9, the first main-inventory slot above the hotbar, so
        // the bow can draw from it without taking a hotbar slot.
        item.setAmount(64);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
        item.setItemMeta(meta);
        p.getInventory().setItem(9, item);
    }

    public static void giveLeggings(Player p) {
        String name = Main.instance.getConfig().getString("Items.Leggingsname");
        ItemStack item = new ItemStack(Material.IRON_LEGGINGS);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
        item.setItemMeta(meta);
        p.getInventory().setLeggings(item);
    }

    public static void giveHelmet(Player p) {
        String name = Main.instance.getConfig().getString("Items.Helmetname");
        ItemStack item = new ItemStack(Material.IRON_HELMET);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
        item.setItemMeta(meta);
        p.getInventory().setHelmet(item);
    }

    public static void giveFishingRod(Player p) {
        String name = Main.instance.getConfig().getString("Items.Rodname");
        ItemStack item = new ItemStack(Material.FISHING_ROD);
        item.setAmount(1);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
        item.setItemMeta(meta);
        // Hotbar slot 2 comes after the sword in 0 and the bow in 1.
        p.getInventory().setItem(2, item);
    }

    public static void giveFood(Player p) {
        String name = Main.instance.getConfig().getString("Items.Foodname");
        ItemStack item = new ItemStack(Material.GRILLED_PORK);
        // 32 grilled porkchops go into slot 8, the rightmost hotbar slot.
        item.setAmount(32);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
        item.setItemMeta(meta);
        p.getInventory().setItem(8, item);
    }

    public static void giveBoots(Player p) {
        String name = Main.instance.getConfig().getString("Items.Bootsname");
        ItemStack item = new ItemStack(Material.IRON_BOOTS);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
        item.setItemMeta(meta);
        p.getInventory().setBoots(item);
    }


}
