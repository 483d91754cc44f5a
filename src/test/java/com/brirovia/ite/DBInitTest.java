/*
 * Runs the database initialiser's main in a fresh work folder. It then checks, over its own JDBC
 * connection built from database.properties, that exactly the eight listed tables exist and that
 * login_user holds an admin row whose password is the MD5 of admin.
 */
package com.brirovia.ite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brirovia.ite.db.ITEDBInit;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.Test;

public class DBInitTest {
	@Test
	public void mainCreatesTheTablesAndShutsDown() throws Exception {
		ProgramRun.freshWorkFolder();
		ITEDBInit.main(new String[0]);

		Properties p = new Properties();
		p.load(getClass().getResourceAsStream("/database.properties"));
		List<String> tables = new ArrayList<>();
		// Connects with an empty password, whatever the properties file holds.
		try (Connection c = DriverManager.getConnection(p.getProperty("db.url"), p.getProperty("db.username"), "");
				ResultSet r = c.createStatement().executeQuery(
						"SELECT table_name FROM information_schema.tables WHERE table_schema = 'PUBLIC' ORDER BY table_name")) {
			while (r.next()) {
				// Names are lower-cased, so the check does not depend on the case the catalog
				// reports them in.
				tables.add(r.getString(1).toLowerCase());
			}
			ResultSet users = c.createStatement().executeQuery("SELECT username, password FROM login_user");
			assertTrue(users.next());
			assertEquals("admin", users.getString(1));
			assertEquals(com.brirovia.utility.Hash.md5("admin"), users.getString(2));
		}
		// The ORDER BY and List.toString fix the exact text, so an extra or a missing table fails
		// the test.
		assertEquals("[base_device, login_user, schedule_situation, situation, situation_device, tx_group, "
				+ "tx_group_device, vlc_schedule]", tables.toString());
	}
}
