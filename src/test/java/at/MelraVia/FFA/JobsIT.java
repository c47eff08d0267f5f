/*
 * Checks each job of FFA from the outside. It sends console lines to the test server through
 * ServerTest, then compares the printed text, the files under plugins/FFA and the FFAStats rows in
 * MariaDB. Every test starts from a fresh plugins folder and a dropped table, so join messages,
 * stats and a saved spawn never carry over between tests. The static fields newest and answer do
 * carry over, which is why the update test puts newest back.
 */
package at.MelraVia.FFA;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

/**
 * One test for each job of FFA, run through the plug-in as the server stand-in loads it.
 */
public class JobsIT extends ServerTest {

    /**
     * This path is relative to the working directory the server runs in, so it names the config
     * the plug-in writes on enable.
     */
    private static final Path CONFIG = Paths.get("plugins/FFA/config.yml");

    private static String read(Path file) throws Exception {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }

    @Test
    public void enableWritesConfigsMakesTableAndRegistersAll() throws Exception {
        String config = read(CONFIG);
        assertTrue(config.startsWith("# Plugin by ExampleDev  Plugin: FFA   Version 1.2\n"));
        assertTrue(config.contains("Prefix: '&7[&cFFA&7] '") && config.contains("Play: '&cFFA &7- free for all'"));
        // ServerTest writes this file without the comment line, so the comment's presence shows
        // that enable rewrites MySQL.yml while keeping its values.
        assertEquals("# You need a MySQL database\nhost: 127.0.0.1\ndatabase: ffa\nuser: root\npassword: ''\n",
                read(Paths.get("plugins/FFA/MySQL.yml")));
        // ServerTest drops FFAStats before each start, so a working query proves that enable
        // created the table.
        try (Connection connection = DriverManager.getConnection(DATABASE, "root", "")) {
            connection.createStatement().executeQuery("SELECT UUID, KILLS, DEATHS FROM FFAStats").close();
        }
        assertTrue(output().contains("[MySQL] §aConnected with MySQL!\n§e---------------------------\n"
                + "§aFFA by ExampleDev §7[§eVersion: 1.3§7]\n§e---------------------------\n"));
        // coins() returns false here, so the plug-in never reports finding the coins plug-in.
        assertFalse(output().contains("CoinsAPINB"));
        assertEquals("world: time 1000, storm false, thunder false\n", lines("status"));
        assertTrue(lines("join A", "A /ffainfo").contains("Version"));
    }

    @Test
    public void disableClosesTheConnection() {
        assertEquals("[MySQL] The connection to MySQL ended\n§e---------------------------\n"
                + "§cFFA by ExampleDev §7[§eVersion: 1.3§7]\n§e---------------------------\n", lines("stop"));
    }

    @Test
    public void joinGivesKitSidebarMessageAndStats() throws Exception {
        String join = lines("join A");
        // The sidebar is removed (mode 1), made again (mode 0) and shown in slot 1. Its scores
        // count down from 7 to 1 so the lines appear in that order, and §1 and §2 are blank lines
        // kept apart by their colour codes.
        assertTrue(join.contains("[A] packet PacketPlayOutScoreboardObjective name=zagd displayName=§c§lFFA mode=1\n"
                + "[A] packet PacketPlayOutScoreboardObjective name=zagd displayName=§c§lFFA mode=0\n"
                + "[A] packet PacketPlayOutScoreboardDisplayObjective slot=1 name=zagd\n"
                + "[A] packet PacketPlayOutScoreboardScore entry=§1 objective=zagd score=7\n"
                + "[A] packet PacketPlayOutScoreboardScore entry=§7Mode: objective=zagd score=6\n"
                + "[A] packet PacketPlayOutScoreboardScore entry=§eFree for all objective=zagd score=5\n"
                + "[A] packet PacketPlayOutScoreboardScore entry=§2 objective=zagd score=4\n"
                + "[A] packet PacketPlayOutScoreboardScore entry=§7Kit: objective=zagd score=3\n"
                + "[A] packet PacketPlayOutScoreboardScore entry=§eIron objective=zagd score=2\n"
                + "[A] packet PacketPlayOutScoreboardScore entry=§8------------- objective=zagd score=1\n"));
        // The join message reaches A and then the console, which prints it without a bracketed
        // name.
        assertTrue(join.endsWith("[A] " + PREFIX + "§aA §7joined the game.\n" + PREFIX + "§aA §7joined the game.\n"));
        // With no saved spawn, A stays at the world spawn 0.5 64 0.5 and holds the full kit.
        assertEquals(status("A", "0.5 64.0 0.5 0.0 0.0"), lines("status A"));
        assertArrayEquals(new int[] {0, 0}, stats("A"));
        assertTrue(lines("join ExampleHelperOne").contains("[ExampleHelperOne] " + PREFIX
                + "§7Du hast beim Programmieren geholfen! eZ\n[ExampleHelperOne] sound ANVIL_BREAK\n"));
    }

    @Test
    public void updateNoticeThirtyTicksAfterJoin() throws Exception {
        // newest 1.4 differs from the plug-in's 1.3, and answer holds back the host's reply until
        // it is counted down. requested is cleared so the test can see when the check starts.
        newest = "1.4";
        requested = null;
        answer = new CountDownLatch(1);
        try {
            lines("op A", "join A", "join B");
            after(1000);
            assertNull(requested);
            // While the update host has not answered, the server goes on.
            assertFalse(after(1000).contains("new"));
            answer.countDown();
            String notice = after(300);
            // The notice arrives within 300 ms of the reply and goes only to operator A.
            assertTrue(notice.contains("[A] §cA new §cFFA §cversion is available!\n"));
            assertFalse(notice.contains("[B]"));
            assertEquals("https://api.spigotmc.org/legacy/update.php?resource=42674", requested);
        } finally {
            // Puts the version back for later tests, which share this static field.
            newest = "1.3";
        }
    }

    @Test
    public void quitSendsLeaveMessage() {
        lines("join A", "join B");
        // Quit fires its event, removes A and only then broadcasts, so B and the console get the
        // message but A does not.
        assertEquals("[B] " + PREFIX + "§cA §7left the game.\n" + PREFIX + "§cA §7left the game.\n", lines("quit A"));
    }

    @Test
    public void deathAnnouncesKitsRespawnsAndCounts() throws Exception {
        lines("join A", "join B", "A move 5 70 5");
        String kill = PREFIX + "§cA §7was killed by §aB§7.\n";
        // The kill message goes to each player but, unlike join and quit, not to the console.
        assertEquals("[A] " + kill + "[B] " + kill, lines("A die B"));
        assertEquals(status("A", "0.5 64.0 0.5 0.0 0.0"), lines("status A"));
        assertArrayEquals(new int[] {0, 1}, stats("A"));
        assertArrayEquals(new int[] {1, 0}, stats("B"));
    }

    @Test
    public void buildModeEntersAndLeaves() {
        lines("op A", "join A", "join B");
        assertEquals("[A] sound CHICKEN_EGG_POP\n[A] " + PREFIX + "§aYou are now in build mode.\n",
                lines("A /build"));
        // Build mode switches to creative and clears the inventory, so no kit lines follow.
        assertEquals("A: CREATIVE, health 20.0, food 20, dead false, at world 0.5 64.0 0.5 0.0 0.0\n", lines("status A"));
        // Cloud particles appear 2.5 blocks above A's feet, at 66.5, and are sent to both online
        // players.
        String particles = " packet PacketPlayOutWorldParticles particle=CLOUD longDistance=true x=0.5 y=66.5 z=0.5"
                + " offsetX=0.0 offsetY=0.0 offsetZ=0.0 speed=1.0 count=10\n";
        assertEquals("[A] " + PREFIX + "§cYou left build mode.\n[A]" + particles + "[B]" + particles, lines("A /build"));
        assertEquals(status("A", "0.5 64.0 0.5 0.0 0.0"), lines("status A"));
    }

    @Test
    public void ffaShowsHelpPage() {
        lines("op A", "join A");
        String help = lines("A /ffa");
        assertTrue(help.startsWith("[A] " + PREFIX + "§aPlugin by §eExampleDev\n[A] " + PREFIX + "§7-----§cFFA Help Page§7-----\n"));
        assertTrue(help.contains("[A] " + PREFIX + "§c/stats §7[§cSee your Stats§7]\n"));
    }

    @Test
    public void reloadReadsChangedConfig() throws Exception {
        lines("op A", "join A");
        // Changes the motd text on disk; reload must pick it up without a restart.
        Files.write(CONFIG, read(CONFIG).replace("free for all'", "reloaded'").getBytes(StandardCharsets.UTF_8));
        assertTrue(lines("A /ffareload").startsWith("[A] " + PREFIX + "§aThe config was reloaded.\n"));
        assertEquals("motd: §cFFA §7- reloaded\n", lines("motd"));
    }

    @Test
    public void setSpawnSavesBlockPosition() throws Exception {
        lines("op A", "join A", "A move 10.7 70 -0.3");
        assertTrue(lines("A /ffasetspawn").startsWith("[A] " + PREFIX + "§aThe spawn was set.\n[A] sound CLICK\n"));
        // 10.7 and -0.3 are floored to the block coordinates 10 and -1, and yaw and pitch are
        // stored as 0.0.
        assertTrue(read(CONFIG).endsWith("Spawn:\n  x: 10\n  y: 70\n  z: -1\n  yaw: 0.0\n  pitch: 0.0\n  world: world\n"));
    }

    @Test
    public void ffaInfoTellsAuthorAndVersion() {
        lines("join A");
        // Unlike the console reply, a player's version ends with a period and plays a sound, then
        // the /ffainfo line follows.
        assertEquals("[A] " + PREFIX + "§7Plugin by §eExampleDev§7.\n[A] " + PREFIX + "§7Version: §a1.3\n"
                + "[A] sound ENDERDRAGON_DEATH\n[A] /ffainfo\n", lines("A /ffainfo"));
    }

    @Test
    public void pingShowsThePlayersPing() {
        // The 42 after the name is the ping the player joins with.
        lines("op A", "join A 42");
        assertTrue(lines("A /ping").startsWith("[A] " + PREFIX + "§7Your ping: §e42§7ms\n"));
    }

    @Test
    public void fixHidesAndShowsEveryPlayer() {
        lines("op A", "join A", "join B");
        String fixed = "[A] " + PREFIX + "§aThe players were fixed.\n";
        // For each online player, in join order, A hides and then shows them, and the success
        // message repeats once per player, A included.
        assertEquals("[A] hides A\n[A] shows A\n" + fixed + "[A] hides B\n[A] shows B\n" + fixed + "[A] /fix\n", lines("A /fix"));
    }

    @Test
    public void statsShowsKillsDeathsAndRatio() {
        lines("join A", "join B", "A die B", "A die B", "B die A");
        // 2 kills over 1 death gives a K/D of 2.0; §1 to §4 are blank spacer lines.
        assertTrue(lines("B /stats").startsWith("[B] §7-----§cStats§7-----\n[B] §1\n[B] §7Kills: §e2\n[B] §2\n"
                + "[B] §7Deaths: §e1\n[B] §3\n[B] §7K/D: §e2.0\n[B] §4\n[B] §7-----§cStats§7-----\n"));
    }

    @Test
    public void blocksOnlyInBuildMode() {
        lines("op A", "join A");
        // Outside build mode, breaking, placing and burning are cancelled, and the 7 experience
        // becomes 0.
        assertEquals("A break: cancelled\nA place: cancelled\nburn: cancelled\nA exp: 0\n",
                lines("A break", "A place", "burn", "A exp 7"));
        lines("A /build");
        // Build mode allows breaking and placing, but burning stays cancelled.
        assertEquals("A break: allowed\nA place: allowed\nburn: cancelled\n", lines("A break", "A place", "burn"));
    }

    @Test
    public void itemsOnlyInBuildMode() {
        lines("op A", "join A");
        assertEquals("A drop: cancelled\nA pickup: cancelled\n", lines("A drop", "A pickup"));
        lines("A /build");
        assertEquals("A drop: allowed\nA pickup: allowed\n", lines("A drop", "A pickup"));
    }

    @Test
    public void serverListShowsMotd() {
        assertEquals("motd: §cFFA §7- free for all\n", lines("motd"));
    }

    @Test
    public void sleepingIsRefused() {
        lines("join A");
        assertEquals("[A] " + PREFIX + "§cYou cannot sleep here.\nA bed: cancelled\n", lines("A bed"));
    }

    @Test
    public void weatherChangesAreCancelled() {
        assertEquals("weather world: cancelled\n", lines("weather"));
    }

    @Test
    public void movingAtBlockYTwoKills() throws Exception {
        lines("join A", "A move 0.5 2.5 0.5");
        // Moving from y 2.5 to y 2.5 stays in block y 2, which kills. The move itself is allowed,
        // and A respawns with the kit and one death.
        assertEquals("[A] " + PREFIX + "§cA §7died.\nA move: allowed\n", lines("A move 0.5 2.5 1.5"));
        assertEquals(status("A", "0.5 64.0 0.5 0.0 0.0"), lines("status A"));
        assertArrayEquals(new int[] {0, 1}, stats("A"));
        lines("A move 0.5 -5.5 0.5");
        // Block y -11 kills too, so the check is not limited to block y 2.
        assertEquals("[A] " + PREFIX + "§cA §7died.\nA move: allowed\n", lines("A move 0.5 -10.5 0.5"));
    }

    @Test
    public void creatureSpawnsAreCancelled() {
        assertEquals("spawn ZOMBIE: cancelled\n", lines("spawn ZOMBIE"));
    }

    @Test
    public void hungerGoesThrough() {
        lines("join A");
        assertEquals("A food: 15\n", lines("A food 15"));
    }

    @Test
    public void playerStatsReadAndWriteTheTable() throws Exception {
        lines("join A");
        String uuid = server.players.get("A").getUniqueId().toString();
        String other = "00000000-0000-0000-0000-000000000001";
        assertTrue(PlayerStats.hasStats(uuid));
        assertFalse(PlayerStats.hasStats(other));
        PlayerStats.createStats(other);
        // A second createStats for the same UUID throws nothing and leaves hasStats true.
        PlayerStats.createStats(other);
        assertTrue(PlayerStats.hasStats(other));
        PlayerStats.addKills(uuid, 4);
        PlayerStats.removeKills(uuid, 1);
        PlayerStats.setDeaths(uuid, 5);
        PlayerStats.addDeaths(uuid, 2);
        PlayerStats.removeDeaths(uuid, 3);
        // Kills: 0 + 4 - 1 = 3. Deaths: set to 5, then + 2 = 7, then - 3 = 4. The row read
        // directly agrees.
        assertEquals(Integer.valueOf(3), PlayerStats.getKills(uuid));
        assertEquals(Integer.valueOf(4), PlayerStats.getDeaths(uuid));
        assertArrayEquals(new int[] {3, 4}, stats("A"));
        PlayerStats.setKills(other, 7);
        assertEquals(Integer.valueOf(7), PlayerStats.getKills(other));
    }
}
