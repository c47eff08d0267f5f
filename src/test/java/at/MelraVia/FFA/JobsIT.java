package at.MelraVia.FFA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.Test;

/**
 * One test for each job of FFA, run through the plug-in as the server stand-in loads it.
 */
public class JobsIT extends ServerTest {

    @Test
    public void enableWritesConfigsMakesTableAndRegistersAll() throws Exception {
        String config = new String(Files.readAllBytes(Paths.get("plugins/FFA/config.yml")), "UTF-8");
        assertTrue(config.startsWith("# Plugin by ExampleDev  Plugin: FFA   Version 1.2\n"));
        assertTrue(config.contains("Prefix: '&7[&cFFA&7] '") && config.contains("Play: '&cFFA &7- free for all'"));
        String mysql = new String(Files.readAllBytes(Paths.get("plugins/FFA/MySQL.yml")), "UTF-8");
        assertTrue(mysql.contains("host: 127.0.0.1") && mysql.contains("database: ffa") && mysql.contains("user: root"));
        try (Connection connection = DriverManager.getConnection(DATABASE, "root", "")) {
            connection.createStatement().executeQuery("SELECT UUID, KILLS, DEATHS FROM FFAStats").close();
        }
        lines("status", "weather", "ffainfo");
        String out = output();
        assertTrue(out.contains("[MySQL] §aConnected with MySQL!\n§e---------------------------\n"
                + "§aFFA by ExampleDev §7[§eVersion: 1.3§7]\n§e---------------------------\n"));
        assertFalse(out.contains("CoinsAPINB"));
        assertTrue(out.contains("world: time 1000, storm false, thunder false"));
        assertTrue(out.contains("weather world: cancelled"));
        assertTrue(out.contains("§7[§cFFA§7] §7Version: §a1.3"));
    }
}
