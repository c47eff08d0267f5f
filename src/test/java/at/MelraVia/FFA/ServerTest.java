package at.MelraVia.FFA;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import at.MelraVia.FFA.command.BuildModeCommand;

import de.NeonnBukkit.CoinsAPI.API.CoinsAPI;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Before;

/**
 * Starts the server stand-in in the working directory (target/server) with target/FFA.jar in
 * plugins/, as a server loads it, and MariaDB's database ffa for its stats.
 */
public abstract class ServerTest {

    static final String DATABASE = "jdbc:mysql://127.0.0.1:3306/ffa";
    static final String PREFIX = "§7[§cFFA§7] ";

    /**
     * The version line that the update URL answers once answer is counted down; requested holds the
     * last URL asked for.
     */
    static String newest = "1.3";
    static CountDownLatch answer = new CountDownLatch(0);
    static volatile String requested;

    static {
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) {
                requested = url.toString();
                return new HttpURLConnection(url) {
                    @Override
                    public InputStream getInputStream() throws IOException {
                        try {
                            answer.await(5, TimeUnit.SECONDS);
                        } catch (InterruptedException e) {
                            throw new IOException(e);
                        }
                        return new ByteArrayInputStream(newest.getBytes(StandardCharsets.UTF_8));
                    }

                    @Override
                    public void connect() {
                    }

                    @Override
                    public void disconnect() {
                    }

                    @Override
                    public boolean usingProxy() {
                        return false;
                    }
                };
            }
        });
    }

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private PrintStream console;
    protected Server server;

    /** Whether CoinsAPINB.jar lies in plugins/ too. */
    protected boolean coins() {
        return false;
    }

    @Before
    public void start() throws Exception {
        File plugins = new File("plugins");
        if (plugins.exists()) {
            Files.walk(plugins.toPath()).map(Path::toFile).sorted((a, b) -> b.compareTo(a)).forEach(File::delete);
        }
        new File(plugins, "FFA").mkdirs();
        Files.copy(Paths.get("../FFA.jar"), Paths.get("plugins/FFA.jar"));
        if (coins()) {
            Files.copy(Paths.get(CoinsAPI.class.getProtectionDomain().getCodeSource().getLocation().toURI()),
                    Paths.get("plugins/CoinsAPINB.jar"));
        }
        Files.write(Paths.get("plugins/FFA/MySQL.yml"), "host: 127.0.0.1\ndatabase: ffa\nuser: root\npassword: ''\n".getBytes());
        try (Connection connection = DriverManager.getConnection(DATABASE, "root", "")) {
            connection.createStatement().executeUpdate("DROP TABLE IF EXISTS FFAStats");
        }
        // The plug-in's classes stay loaded between tests; a server restart would empty this set.
        BuildModeCommand.buildModePlayers.clear();
        console = System.out;
        System.setOut(new PrintStream(output, true, "UTF-8"));
        server = new Server();
        server.start();
    }

    @After
    public void stop() {
        if (server.running) {
            server.stop();
        }
        System.setOut(console);
        console.print(output());
    }

    /** Runs console lines, as typed at the server's console, and returns what they printed. */
    protected String lines(String... lines) {
        int from = output.size();
        for (String line : lines) {
            server.line(line);
        }
        return since(from);
    }

    /** Lets the server run its scheduled tasks for a while and returns what they printed. */
    protected String after(long millis) throws InterruptedException {
        int from = output.size();
        server.run(millis);
        return since(from);
    }

    /** All that the server printed so far. */
    protected String output() {
        return since(0);
    }

    private String since(int from) {
        byte[] bytes = output.toByteArray();
        return new String(bytes, from, bytes.length - from, StandardCharsets.UTF_8);
    }

    /** What status prints of a living player in survival at the location, holding FFA's kit. */
    protected static String status(String player, String location) {
        return player + ": SURVIVAL, health 20.0, food 20, dead false, at world " + location + "\n"
                + player + " slot 0: IRON_SWORD x1 §bSword\n" + player + " slot 1: BOW x1 §bBow\n"
                + player + " slot 2: FISHING_ROD x1 §bRod\n" + player + " slot 8: GRILLED_PORK x32 §bFood\n"
                + player + " slot 9: ARROW x64 §bArrows\n" + player + " boots: IRON_BOOTS x1 §bBoots\n"
                + player + " leggings: IRON_LEGGINGS x1 §bLeggings\n"
                + player + " chestplate: IRON_CHESTPLATE x1 §bChestplate\n" + player + " helmet: IRON_HELMET x1 §bHelmet\n";
    }

    /** The player's KILLS and DEATHS row in FFAStats, or null without one. */
    protected int[] stats(String player) throws Exception {
        try (Connection connection = DriverManager.getConnection(DATABASE, "root", "");
                PreparedStatement query = connection.prepareStatement("SELECT KILLS, DEATHS FROM FFAStats WHERE UUID = ?")) {
            query.setString(1, server.players.get(player).getUniqueId().toString());
            ResultSet row = query.executeQuery();
            return row.next() ? new int[] {row.getInt(1), row.getInt(2)} : null;
        }
    }
}
