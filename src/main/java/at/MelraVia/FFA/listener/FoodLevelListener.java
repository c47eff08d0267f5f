/*
 * Marks every food-level event as not cancelled, so hunger changes go through as normal.
 */
package at.MelraVia.FFA.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class FoodLevelListener implements Listener {
    @EventHandler
    public void onFoodLevelChange(FoodLevelChangeEvent event) {
        event.setCancelled(false);
    }
}
