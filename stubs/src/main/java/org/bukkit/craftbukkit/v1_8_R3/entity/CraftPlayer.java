// Stand-in for the server: every player is a CraftPlayer, with the server's own player behind it.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class CraftPlayer extends Player {

    private final EntityPlayer handle;

    public CraftPlayer(String name, int ping, Location location) {
        super(name, location);
        handle = new EntityPlayer(name, ping);
    }

    public EntityPlayer getHandle() {
        return handle;
    }
}
