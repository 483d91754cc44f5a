/*
 * Builds one fresh database for the class and runs every test against it. The tests check
 * equality, hashing and ordering of the data objects, and how a device keeps its group id on a
 * failed reply. They also check that the table classes close their statements, skip blank field
 * names and report a failed CREATE. Because the database is shared, the test that drops a table
 * creates it again before it ends.
 */
package com.brirovia.ite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brirovia.data.DataIdName;
import com.brirovia.db.DBConn;
import com.brirovia.ite.command.CommandGetGroupId;
import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.ite.data.BaseDevice;
import com.brirovia.ite.data.LoginUser;
import com.brirovia.ite.db.ITEDB;
import com.brirovia.ite.db.ITEDBInit;
import com.brirovia.ite.db.TBLoginUser;
import com.brirovia.ite.db.TBSituation;
import com.brirovia.ite.situation.Situation;
import com.brirovia.ite.situation.SituationDevice;
import com.brirovia.utility.Hash;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** Rules of the data objects and of the table classes under them, on a fresh database. */
public class DataTest {
	/**
	 * Runs once for the class. The pool must be initialised before DBConn.getConnection, and
	 * initialTable creates the tables the later tests read.
	 */
	@BeforeClass
	public static void freshDatabase() throws Exception {
		ProgramRun.freshWorkFolder();
		DBConn.initConnectionPool();
		try (Connection conn = DBConn.getConnection()) {
			new ITEDBInit(conn).initialTable();
		}
	}

	@Test
	public void equalObjectsHashAlikeAndNullNamesCompare() {
		Situation hall = new Situation("Hall");
		Situation hallAgain = new Situation("Hall");
		hallAgain.setId(7);
		// Only the id differs and the set keeps one element, so Situation equality and hashing
		// ignore the id.
		assertEquals(1, new HashSet<>(Arrays.asList(hall, hallAgain)).size());

		BaseDevice rx = new BaseDevice();
		rx.setIp("127.0.0.3");
		BaseDevice renamed = new BaseDevice();
		renamed.setIp("127.0.0.3");
		renamed.setDeviceName("Renamed");
		// Same ip, different name: BaseDevice objects count as one by ip.
		assertEquals(1, new HashSet<>(Arrays.asList(rx, renamed)).size());

		SituationDevice link = new SituationDevice();
		link.setSituationId(1);
		link.setRxDeviceId(3);
		SituationDevice otherTx = new SituationDevice();
		otherTx.setSituationId(1);
		otherTx.setRxDeviceId(3);
		otherTx.setTxDeviceId(2);
		// The two links differ only in tx device id and still count as one.
		assertEquals(1, new HashSet<>(Arrays.asList(link, otherTx)).size());

		DataIdName unnamed = new DataIdName();
		unnamed.setName(null);
		assertFalse(unnamed.equals(hall));
		// A null name must neither match nor throw, and it sorts before a named object from both
		// sides.
		assertTrue(unnamed.compareTo(hall) < 0);
		assertTrue(hall.compareTo(unnamed) > 0);
	}

	/** The "Not Change" marker sorts before named devices, whichever side it is on. */
	@Test
	public void specialDeviceSortsFirstFromBothSides() {
		BaseDevice notChange = new BaseDevice();
		notChange.setDeviceName("Not Change");
		notChange.setSpecialDevice();
		BaseDevice altar = new BaseDevice();
		altar.setDeviceName("Altar");
		altar.setIp("127.0.0.2");
		assertTrue(notChange.compareTo(altar) < 0);
		assertTrue(altar.compareTo(notChange) > 0);
	}

	@Test
	public void failedGroupIdReplyKeepsTheGroup() {
		BaseDevice rx = new BaseDevice();
		rx.setGroupId((short) 5);
		CommandPayloads failed = CommandGetGroupId.create_command();
		failed.setPayloads(new byte[] { 1, 0, 7 });
		rx.refresh(failed);
		// The group id set before the refresh must survive a reply carrying the payload {1, 0, 7}.
		assertEquals(5, rx.getGroupId());
	}

	/** A connection that records every statement made on it. */
	static Connection recording(Connection conn, List<Statement> made) {
		// Each call is passed through to the real connection. Any result that is a Statement,
		// prepared and callable ones included, is recorded so the test can later ask whether it
		// was closed.
		return (Connection) Proxy.newProxyInstance(DataTest.class.getClassLoader(), new Class<?>[] { Connection.class },
				(proxy, method, args) -> {
					Object result = method.invoke(conn, args);
					if (result instanceof Statement) {
						made.add((Statement) result);
					}
					return result;
				});
	}

	@Test
	public void lookupsCloseTheirStatements() throws Exception {
		List<Statement> made = new ArrayList<>();
		try (Connection conn = DBConn.getConnection()) {
			Connection recorded = recording(conn, made);
			TBLoginUser users = new TBLoginUser(recorded);
			assertTrue(users.isExistUser("admin", Hash.md5("admin")));
			assertEquals(1, users.getDataToObj(1, new LoginUser()));
			assertEquals(1, users.getDataToObj("username", "admin", new LoginUser()));
			ITEDB db = new ITEDB();
			db.initial(recorded);
			db.getBaseDeviceDatasFromDB();
			db.getSituationDatasFromDB();
			// Five pins the number of statements these calls open together, so an extra statement
			// or a missing one fails, like an unclosed one.
			assertEquals(5, made.size());
			for (Statement s : made) {
				assertTrue(s.isClosed());
			}
		}
	}

	@Test
	public void lookupByFieldsSkipsBlankNames() throws Exception {
		try (Connection conn = DBConn.getConnection()) {
			// The first pair has a blank field name, yet a row still comes back for username
			// admin, so the blank pair is skipped rather than spoiling the query.
			ResultSet res = new TBLoginUser(conn).isExist(new String[] { "", "username" }, new String[] { "x", "admin" });
			assertNotNull(res);
			assertTrue(res.next());
			// The caller owns the statement behind the returned ResultSet, so it is closed here.
			res.getStatement().close();
		}
	}

	@Test
	public void failedTableCreationIsReported() throws Exception {
		try (Connection conn = DBConn.getConnection()) {
			conn.createStatement().execute("DROP TABLE situation");
			// Read-only mode makes the CREATE fail, so createTable must return false and leave a
			// non-zero errorCode.
			conn.setReadOnly(true);
			TBSituation situations = new TBSituation(conn);
			assertFalse(situations.createTable());
			assertNotEquals(0, situations.errorCode);
			conn.setReadOnly(false);
			// Creating the table again restores the schema for the other tests that share this
			// database.
			assertTrue(situations.createTable());
		}
	}
}
