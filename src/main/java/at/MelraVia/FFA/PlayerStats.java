/*
 * Reads and changes each player's kill and death counts in the FFAStats table, keyed by the UUID
 * string, through the shared connection in Main. Each getter and setter first calls hasStats and,
 * when no row exists, inserts a zero row via createStats before continuing, so callers never need
 * to create rows themselves. The add and remove methods are read-then-write: they fetch the
 * current count and store the adjusted value with a separate UPDATE.
 */
package at.MelraVia.FFA;

import java.sql.ResultSet;
import java.sql.SQLException;

public class PlayerStats {

    public static boolean hasStats(String uuid) {
        try (ResultSet result = Main.database.executeQuery("SELECT * FROM FFAStats WHERE UUID= '" + uuid + "'")) {
            // Only the first matching row is looked at; no row and a null UUID both count as
            // absent.
            if (result.next()) {
                if (result.getString("UUID") != null) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void createStats(String uuid) {
        if (!hasStats(uuid)) {
            // The quoted '0' values are converted by MySQL into the int columns.
            Main.database.executeUpdate("INSERT INTO FFAStats(UUID, KILLS, DEATHS) VALUES ('" + uuid + "', '0', '0');");
        }
    }

    public static Integer getKills(String uuid){
        Integer i = 0;
        if(hasStats(uuid)){
            try (ResultSet result = Main.database.executeQuery("SELECT * FROM FFAStats WHERE UUID= '" + uuid + "'")) {
                result.next();
                i = result.getInt("KILLS");
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }else{
            // A new player gets a zero row, and this call returns 0.
            createStats(uuid);
            getKills(uuid);
        }
        return i;
    }

    public static Integer getDeaths(String uuid){
        Integer i = 0;
        if(hasStats(uuid)){
            try (ResultSet result = Main.database.executeQuery("SELECT * FROM FFAStats WHERE UUID= '" + uuid + "'")) {
                result.next();
                i = result.getInt("DEATHS");
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }else{
            createStats(uuid);
            getDeaths(uuid);
        }
        return i;
    }

    public static void setKills(String uuid, Integer kills){
        if(hasStats(uuid)){
            Main.database.executeUpdate("UPDATE FFAStats SET KILLS= '" + kills + "' WHERE UUID= '" + uuid + "';");
        }else{
            createStats(uuid);
            setKills(uuid, kills);
        }
    }

    public static void setDeaths(String uuid, Integer deaths){
        if(hasStats(uuid)){
            Main.database.executeUpdate("UPDATE FFAStats SET DEATHS= '" + deaths + "' WHERE UUID= '" + uuid + "';");
        }else{
            createStats(uuid);
            setDeaths(uuid, deaths);
        }
    }

    public static void addKills(String uuid, Integer kills){
        if(hasStats(uuid)){
            // For an existing row at 4 kills, adding 1 runs hasStats, then getKills (two queries)
            // and setKills (a hasStats query and the UPDATE), storing 5.
            setKills(uuid, getKills(uuid) + kills);
        }else{
            createStats(uuid);
            addKills(uuid, kills);
        }
    }

    public static void addDeaths(String uuid, Integer deaths){
        if(hasStats(uuid)){
            setDeaths(uuid, getDeaths(uuid) + deaths);
        }else{
            createStats(uuid);
            addDeaths(uuid, deaths);
        }
    }

    public static void removeKills(String uuid, Integer kills){
        if(hasStats(uuid)){
            // No lower bound is applied: 0 kills minus 1 stores -1.
            setKills(uuid, getKills(uuid) - kills);
        }else{
            createStats(uuid);
            removeKills(uuid, kills);
        }
    }

    public static void removeDeaths(String uuid, Integer deaths){
        if(hasStats(uuid)){
            setDeaths(uuid, getDeaths(uuid) - deaths);
        }else{
            createStats(uuid);
            removeDeaths(uuid, deaths);
        }
    }
}
