// Stand-in for the server: the sounds FFA plays.
package org.bukkit;

public enum Sound {
    ANVIL_BREAK, CHICKEN_EGG_POP, VILLAGER_IDLE, ENDERDRAGON_DEATH, CLICK
}
