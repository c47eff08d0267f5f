/*
 * Covers FFA's refusal and fallback paths: commands without permission or from the console,
 * commands given extra arguments, a death with no killer, joins with and without a saved spawn,
 * and an update check that finds nothing newer. Each test drives the server through ServerTest's
 * lines and after, then checks the printed text or the FFAStats row.
 */
package at.MelraVia.FFA;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.bukkit.Server;
import org.junit.Test;

/**
 * The branches that FFA's jobs rest on: permissions, the console, arguments, deaths and spawns.
 */
public class BranchesIT extends ServerTest {

    @Test
    public void withoutPermissionCommandsRefuse() {
        lines("join B");
        // The refusal sound comes before the message, and build mode stays off, as the cancelled
        // break below shows.
        assertEquals("[B] sound VILLAGER_IDLE\n[B] " + PREFIX + "§cYou may not use build mode.\n", lines("B /build"));
        // Here and in the next two, the refusal is followed by the command's own slash line; ping
        // and fix print only that line, with no refusal text.
        assertEquals("[B] " + PREFIX + "§cYou may not use /ffa.\n[B] /ffa\n", lines("B /ffa"));
        assertEquals("[B] " + PREFIX + "§cYou may not reload the config.\n[B] /ffareload\n", lines("B /ffareload"));
        assertEquals("[B] " + PREFIX + "§cYou may not set the spawn.\n[B] /ffasetspawn\n", lines("B /ffasetspawn"));
        assertEquals("[B] /ping\n", lines("B /ping"));
        assertEquals("[B] /fix\n", lines("B /fix"));
        assertEquals("B break: cancelled\n", lines("B break"));
    }

    @Test
    public void consoleGetsInfoTextAndNoStats() {
        // The console reply has no period after the name and no sound, unlike the one a player
        // gets.
        assertEquals(PREFIX + "§7Plugin by §eExampleDev§7\n" + PREFIX + "§7Version: §a1.3\n/ffainfo\n", lines("ffainfo"));
        assertEquals("§cA console cannot execute this command\n/stats\n", lines("stats"));
        assertTrue(lines("ffa").startsWith(PREFIX + "§aPlugin by §eExampleDev\n"));
        assertEquals(PREFIX + "§aThe config was reloaded.\n/ffareload\n", lines("ffareload"));
    }

    @Test
    public void enableWithoutTheDatabaseStillRegisters() throws Exception {
        // Restarts with a wrong database password; the banner at the end and a working /ffainfo
        // show that enable still finishes and the commands register.
        server.stop();
        Files.write(Paths.get("plugins/FFA/MySQL.yml"), "host: 127.0.0.1\ndatabase: ffa\nuser: root\npassword: wrong\n".getBytes());
        server = new Server();
        server.start();
        assertTrue(output().endsWith("§aFFA by ExampleDev §7[§eVersion: 1.3§7]\n§e---------------------------\n"));
        assertEquals(PREFIX + "§7Plugin by §eExampleDev§7\n" + PREFIX + "§7Version: §a1.3\n/ffainfo\n", lines("ffainfo"));
    }

    @Test
    public void argumentsMakeBuildAndStatsDoNothing() {
        lines("op A", "join A");
        // With an argument, /build prints nothing and leaves build mode off, so breaking stays
        // cancelled even for an operator.
        assertEquals("", lines("A /build on"));
        assertEquals("A break: cancelled\n", lines("A break"));
        assertEquals("[A] /stats\n", lines("A /stats A"));
    }

    @Test
    public void deathWithoutKillerCountsOnlyTheDeath() throws Exception {
        lines("join A");
        assertEquals("[A] " + PREFIX + "§cA §7died.\n", lines("A die"));
        assertArrayEquals(new int[] {0, 1}, stats("A"));
    }

    @Test
    public void joinWithoutSpawnTellsOnlySetspawnHolders() throws Exception {
        // B has no permission and moves away; after 400 ms only operator A hears that no spawn is
        // set, and B is still at 3 64 3.
        lines("op A", "join A", "join B", "B move 3 64 3");
        assertEquals("[A] " + PREFIX + "§cNo spawn is set. Set it with /ffasetspawn.\n", after(400));
        assertTrue(lines("status B").startsWith("B: SURVIVAL, health 20.0, food 20, dead false, at world 3.0 64.0 3.0 0.0 0.0\n"));
    }

    @Test
    public void joinWithSpawnTeleportsAtOnceAndAgainLater() throws Exception {
        lines("op A", "join A", "A move 10.7 70 -0.3", "A /ffasetspawn", "join B");
        // Setting the spawn at 10.7 70 -0.3 stores the block coordinates 10, 70, -1, so the
        // teleport lands on those whole numbers rather than a block centre.
        String spawn = "B: SURVIVAL, health 20.0, food 20, dead false, at world 10.0 70.0 -1.0 0.0 0.0\n";
        assertTrue(lines("status B").startsWith(spawn));
        lines("B move 3 64 3");
        assertFalse(after(400).contains("No spawn"));
        assertTrue(lines("status B").startsWith(spawn));
    }

    @Test
    public void updateCheckWithTheSameVersionSendsNothing() throws Exception {
        lines("op A", "join A");
        // answer is already counted down and newest is 1.3, the plug-in's own version, so the host
        // replies at once and no notice appears within 1700 ms.
        assertFalse(after(1700).contains("new"));
    }
}
