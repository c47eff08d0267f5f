/*
 * Builds a sidebar for one player purely from client packets: a throwaway server-side Scoreboard
 * is only used to construct the objective and score objects, so nothing is registered with the
 * server and other players see nothing. The title and seven lines come from the Scoreboard section
 * of the config, with & turned into § colour codes. Each call removes and recreates the same-named
 * objective, so calling it again replaces the board.
 */
package at.MelraVia.FFA;

import net.minecraft.server.v1_8_R3.IScoreboardCriteria;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardDisplayObjective;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardObjective;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardScore;
import net.minecraft.server.v1_8_R3.Scoreboard;
import net.minecraft.server.v1_8_R3.ScoreboardObjective;
import net.minecraft.server.v1_8_R3.ScoreboardScore;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class ScoreboardManager{

	public static void showScoreboard(Player player) {
		Scoreboard scoreboard = new Scoreboard();
		ScoreboardObjective obj = scoreboard.registerObjective("zagd", IScoreboardCriteria.b);

		// Every key read here must exist in config.yml or its defaults, because replace is called
		// directly on the returned string.
		String Title = Main.instance.getConfig().getString("Scoreboard.Title").replace("&","§");
		String Line1 = Main.instance.getConfig().getString("Scoreboard.Line1").replace("&","§");
		String Line2 = Main.instance.getConfig().getString("Scoreboard.Line2").replace("&","§");
		String Line3 = Main.instance.getConfig().getString("Scoreboard.Line3").replace("&","§");
		String Line4 = Main.instance.getConfig().getString("Scoreboard.Line4").replace("&","§");
		String Line5 = Main.instance.getConfig().getString("Scoreboard.Line5").replace("&","§");
		String Line6 = Main.instance.getConfig().getString("Scoreboard.Line6").replace("&","§");
		String Undertitle = Main.instance.getConfig().getString("Scoreboard.Undertitle").replace("&","§");

		obj.setDisplayName(Title);
		PacketPlayOutScoreboardObjective createPacket = new PacketPlayOutScoreboardObjective(obj, 0);
		// Display slot 1 is the sidebar.
		PacketPlayOutScoreboardDisplayObjective displayPacket = new PacketPlayOutScoreboardDisplayObjective(1, obj);

		ScoreboardScore score1 = new ScoreboardScore(scoreboard, obj, Line1);
		ScoreboardScore score2 = new ScoreboardScore(scoreboard, obj, Line2);
		ScoreboardScore score3 = new ScoreboardScore(scoreboard, obj, Line3);
		ScoreboardScore score4 = new ScoreboardScore(scoreboard, obj, Line4);
		ScoreboardScore score5 = new ScoreboardScore(scoreboard, obj, Line5);
		ScoreboardScore score6 = new ScoreboardScore(scoreboard, obj, Line6);
		ScoreboardScore score7 = new ScoreboardScore(scoreboard, obj, Undertitle);

		// The sidebar sorts entries by score with the highest at the top, so Line1 at 7 is shown
		// first and Undertitle at 1 last. Scores are keyed by the entry text, so two lines with
		// identical text collapse into one entry holding the later score.
		score1.setScore(7);
		score2.setScore(6);
		score3.setScore(5);
		score4.setScore(4);
		score5.setScore(3);
		score6.setScore(2);
		score7.setScore(1);

		PacketPlayOutScoreboardObjective removePacket = new PacketPlayOutScoreboardObjective(obj, 1);
		PacketPlayOutScoreboardScore scorePacket1 = new PacketPlayOutScoreboardScore(score1);
		PacketPlayOutScoreboardScore scorePacket2 = new PacketPlayOutScoreboardScore(score2);
		PacketPlayOutScoreboardScore scorePacket3 = new PacketPlayOutScoreboardScore(score3);
		PacketPlayOutScoreboardScore scorePacket4 = new PacketPlayOutScoreboardScore(score4);
		PacketPlayOutScoreboardScore scorePacket5 = new PacketPlayOutScoreboardScore(score5);
		PacketPlayOutScoreboardScore scorePacket6 = new PacketPlayOutScoreboardScore(score6);
		PacketPlayOutScoreboardScore scorePacket7 = new PacketPlayOutScoreboardScore(score7);

		// Removing first clears an objective with the same name from an earlier call; create must
		// come before the display and score packets that refer to it.
		sendPacket(removePacket, player);
		sendPacket(createPacket, player);
		sendPacket(displayPacket, player);
		sendPacket(scorePacket1, player);
		sendPacket(scorePacket2, player);
		sendPacket(scorePacket3, player);
		sendPacket(scorePacket4, player);
		sendPacket(scorePacket5, player);
		sendPacket(scorePacket6, player);
		sendPacket(scorePacket7, player);
	}

	private static void sendPacket(Packet<?> packet, Player target) {
		((CraftPlayer)target).getHandle().playerConnection.sendPacket(packet);
	}
}
