// Stand-in for the server: sets an entry's score on the client.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutScoreboardScore implements Packet<Object> {

    private final String entry;
    private final String objective;
    private final int score;

    public PacketPlayOutScoreboardScore(ScoreboardScore score) {
        entry = score.entry;
        objective = score.objective.name;
        this.score = score.score;
    }
}
