// Stand-in for the server: the server's own player, with its ping in ms and its connection.
package net.minecraft.server.v1_8_R3;

public class EntityPlayer {

    public int ping;
    public PlayerConnection playerConnection;

    public EntityPlayer(String name, int ping) {
        this.ping = ping;
        playerConnection = new PlayerConnection(name);
    }
}
