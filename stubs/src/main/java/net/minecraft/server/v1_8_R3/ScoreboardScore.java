// Stand-in for the server: one entry's score under an objective.
package net.minecraft.server.v1_8_R3;

public class ScoreboardScore {

    final ScoreboardObjective objective;
    final String entry;
    int score;

    public ScoreboardScore(Scoreboard scoreboard, ScoreboardObjective objective, String entry) {
        this.objective = objective;
        this.entry = entry;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
