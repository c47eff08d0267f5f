/*
 * Holds one JDBC connection to a MySQL server and runs SQL strings on it, logging failures to the
 * console instead of throwing. The connection settings live in static fields, so the values from
 * the latest constructor call are what connect uses on every reconnect.
 */
package at.MelraVia.FFA;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.bukkit.Bukkit;

public class MySqlDatabase {

	private Connection con;

	public static String host = "";

	public static String databaseName = "";

	public static String user = "";

	public static String password = "";

	public MySqlDatabase(String host, String databaseName, String user, String password) {
		MySqlDatabase.host = host;
		MySqlDatabase.databaseName = databaseName;
		MySqlDatabase.user = user;
		MySqlDatabase.password = password;
		// connect reads the static fields, so they are assigned first.
		this.connect();
	}

	public void connect() {
		try {
			// Port 3306 is fixed; autoReconnect is an option read by the MySQL JDBC driver.
			con = DriverManager.getConnection(
					"jdbc:mysql://" + host + ":3306/" + databaseName + "?autoReconnect=true", user,
					password);
			Bukkit.getConsoleSender().sendMessage("[MySQL] §aConnected with MySQL!");
		} catch (SQLException e) {
			Bukkit.getConsoleSender().sendMessage("[MySQL] §cCannot connected with MySQL! Error: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void disconnect() {
		try {
			// con stays null when the first connect failed, so there is nothing to close.
			if (con != null) {
				con.close();
				Bukkit.getConsoleSender().sendMessage(
						"[MySQL] " + "The connection to MySQL ended");
			}
		} catch (SQLException e) {
			Bukkit.getConsoleSender().sendMessage("[MySQL] " + "§cERROR" + " " + e.getMessage());
			e.printStackTrace();
		}
	}

	public void executeUpdate(String sql) {
		try {
			if (con == null) {
				throw new SQLException("No connection to MySQL");
			}
			Statement st = con.createStatement();
			st.executeUpdate(sql);
			st.close();
		} catch (SQLException e) {
			// Any failure, including the null-connection case, triggers a reconnect for later
			// calls; the failed statement itself is not retried.
			connect();
			Bukkit.getConsoleSender().sendMessage("[MySQL] §cCannot update MySQL! Error: " + e.getMessage());
		}
	}

	/**
	 * Returns null when the query fails. Closing the returned ResultSet also closes its Statement.
	 */
	public ResultSet executeQuery(String sql) {
		ResultSet set = null;
		try {
			if (con == null) {
				throw new SQLException("No connection to MySQL");
			}
			Statement st = con.createStatement();
			st.closeOnCompletion();
			set = st.executeQuery(sql);
		} catch (SQLException e) {
			connect();
			Bukkit.getConsoleSender().sendMessage("[MySQL] §cCannot update MySQL! Error: " + e.getMessage());
		}
		return set;
	}
}
