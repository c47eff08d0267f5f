// Stand-in for the server: creates (mode 0) or removes (mode 1) an objective on the client.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutScoreboardObjective implements Packet<Object> {

    private final String name;
    private final String displayName;
    private final int mode;

    public PacketPlayOutScoreboardObjective(ScoreboardObjective objective, int mode) {
        name = objective.name;
        displayName = objective.displayName;
        this.mode = mode;
    }
}
