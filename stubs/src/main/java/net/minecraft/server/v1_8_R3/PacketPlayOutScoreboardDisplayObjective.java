// Stand-in for the server: shows an objective in a display slot (1: the sidebar).
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutScoreboardDisplayObjective implements Packet<Object> {

    private final int slot;
    private final String name;

    public PacketPlayOutScoreboardDisplayObjective(int slot, ScoreboardObjective objective) {
        this.slot = slot;
        name = objective.name;
    }
}
