// Stand-in for the server: the game modes FFA sets.
package org.bukkit;

public enum GameMode {
    SURVIVAL, CREATIVE
}
