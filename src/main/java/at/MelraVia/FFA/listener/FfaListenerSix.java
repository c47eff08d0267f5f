package at.MelraVia.FFA.listener;

import org.bukkit.event.Listener;

/**
 * Registered by Main. It handles no event.
 */
public class FfaListenerSix implements Listener {
}
