// Stand-in for the server: a scoreboard objective, its name and display name.
package net.minecraft.server.v1_8_R3;

public class ScoreboardObjective {

    final String name;
    String displayName;

    ScoreboardObjective(String name) {
        this.name = name;
        displayName = name;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
