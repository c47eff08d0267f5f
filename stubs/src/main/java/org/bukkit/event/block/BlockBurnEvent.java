// Stand-in for the server: an event that is only allowed or cancelled.
package org.bukkit.event.block;

import org.bukkit.event.Event;

public class BlockBurnEvent extends Event {
}
