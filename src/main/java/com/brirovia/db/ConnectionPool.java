package com.brirovia.db;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.commons.dbcp.BasicDataSource;

/**
 * Holds the data source built by DBConn and hands out its pooled connections.
 */
public class ConnectionPool {
	private static ConnectionPool instance;

	private final BasicDataSource dataSource;

	private ConnectionPool(BasicDataSource dataSource) {
		this.dataSource = dataSource;
	}

	public static synchronized void init(BasicDataSource dataSource) {
		instance = new ConnectionPool(dataSource);
	}

	public static ConnectionPool getIstance() {
		return instance;
	}

	public Connection getConnection() throws SQLException {
		return dataSource.getConnection();
	}
}
