/*
 * Cancels every weather change event, so the world keeps its current weather.
 */
package at.MelraVia.FFA.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.weather.WeatherChangeEvent;

public class WeatherListener implements Listener {

    @EventHandler
    public void onWeatherChange(WeatherChangeEvent event) {
        event.setCancelled(true); // 阻止天气变化
    }

}
