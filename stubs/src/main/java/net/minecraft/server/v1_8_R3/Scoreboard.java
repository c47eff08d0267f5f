// Stand-in for the server: a scoreboard that objectives are registered on.
package net.minecraft.server.v1_8_R3;

public class Scoreboard {

    public ScoreboardObjective registerObjective(String name, IScoreboardCriteria criteria) {
        return new ScoreboardObjective(name);
    }
}
