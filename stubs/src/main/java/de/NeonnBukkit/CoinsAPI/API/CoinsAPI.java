// Stand-in for the CoinsAPINB plug-in, which no registry serves: a plug-in of its own
// (stubs-1.0-coins.jar, copied to plugins/CoinsAPINB.jar) that keeps each UUID's coins.
package de.NeonnBukkit.CoinsAPI.API;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class CoinsAPI extends JavaPlugin {

    private static final Map<String, Integer> balances = new HashMap<>();

    /** Adds the coins to the UUID's balance and prints the new balance on the console. */
    public static void addCoins(String uuid, int coins) {
        balances.merge(uuid, coins, Integer::sum);
        Bukkit.getConsoleSender().sendMessage("[CoinsAPINB] " + uuid + " has " + balances.get(uuid) + " coins");
    }
}
