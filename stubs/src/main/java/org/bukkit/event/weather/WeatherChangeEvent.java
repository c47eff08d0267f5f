// Stand-in for the server: an event that is only allowed or cancelled.
package org.bukkit.event.weather;

import org.bukkit.event.Event;

public class WeatherChangeEvent extends Event {
}
