// Stand-in for the server: an event that is only allowed or cancelled.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class FoodLevelChangeEvent extends Event {
}
