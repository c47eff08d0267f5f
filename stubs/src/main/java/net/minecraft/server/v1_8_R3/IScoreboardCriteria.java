// Stand-in for the server: b is the criteria of a score that only plug-ins set.
package net.minecraft.server.v1_8_R3;

public class IScoreboardCriteria {

    public static final IScoreboardCriteria b = new IScoreboardCriteria();
}
