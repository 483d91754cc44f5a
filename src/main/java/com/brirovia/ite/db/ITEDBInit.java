/*
 * Creates the application's database tables through the DBInit base and seeds each one.
 * initialTable repeats one step for eight tables in a fixed order: create the table, then add
 * initial data only if creation succeeded, or log the table name with its error text and move on.
 * main runs this with the no-argument constructor and then shuts down DBConn.
 */
package com.brirovia.ite.db;

import com.brirovia.db.AbstractTable;
import com.brirovia.db.DBConn;
import com.brirovia.db.DBInit;
import com.brirovia.ite.txgroup.db.TBTxGroup;
import com.brirovia.ite.txgroup.db.TBTxGroupDevice;

import java.sql.Connection;

public class ITEDBInit extends DBInit {
	public ITEDBInit (Connection conn) {
		super(conn);
	}

	public ITEDBInit () {
		super();
	}

	@Override
	public void initialTable() {
		boolean aResult = false;
		AbstractTable tb = null;

		// TBBaseDevice
		tb = new TBBaseDevice(conn);
		// A false result skips createInitialData, so seed rows are only added together with a
		// table created in this run.
		aResult = tb.createTable();
		
		if (!aResult) {
			LOGGER.trace (tb.getTableName() + " " + tb.toErrorStr());
		} else {
			tb.createInitialData();
		}
		
        // TBLoginUser
		tb = new TBLoginUser(conn);
		// The login user table is created here even though ITEDB holds no object for it.
		aResult = tb.createTable();
		
		if (!aResult) {
			LOGGER.trace (tb.getTableName() + " " + tb.toErrorStr());
		} else {
			tb.createInitialData();
		}
		
		// TBSituation
		tb = new TBSituation(conn);
		aResult = tb.createTable();
		
		if (!aResult) {
			LOGGER.trace (tb.getTableName() + " " + tb.toErrorStr());
		} else {
			tb.createInitialData();
		}
		
		// TBSituationDevice
		tb = new TBSituationDevice(conn);
		aResult = tb.createTable();
		
		if (!aResult) {
			LOGGER.trace (tb.getTableName() + " " + tb.toErrorStr());
		} else {
			tb.createInitialData();
		}
		
		// TBTxGroup
		tb = new TBTxGroup(conn);
		aResult = tb.createTable();
		
		if (!aResult) {
			LOGGER.trace (tb.getTableName() + " " + tb.toErrorStr());
		} else {
			tb.createInitialData();
		}
		// TBTxGroupDevice
		tb = new TBTxGroupDevice(conn);
		aResult = tb.createTable();
		
		if (!aResult) {
			LOGGER.trace (tb.getTableName() + " " + tb.toErrorStr());
		} else {
			tb.createInitialData();
		}
		
		// TBScheduleSituation
		tb = new TBScheduleSituation(conn);
		aResult = tb.createTable();		
		if (!aResult) {
			LOGGER.trace (tb.getTableName() + " " + tb.toErrorStr());
		} else {
			tb.createInitialData();
		}
		
		// TBVLCSchedule
		tb = new TBVLCSchedule(conn);
		aResult = tb.createTable();		
		if (!aResult) {
			LOGGER.trace (tb.getTableName() + " " + tb.toErrorStr());
		} else {
			tb.createInitialData();
		}
	}

	@Override
	public void dropTables() {

	}

	@Override
	public void emptyTables() {

	}

	@Override
	public void createTestDatas() {
	}
	
	public static void main (String[] args) {
		DBInit dbInit = new ITEDBInit();
		dbInit.initialTable();
		// Single-table failures are only logged, so shutdown runs whenever initialTable returns
		// without throwing.
		DBConn.shutdown();
	}
}
