/*
 * Sets up a pooled database connection from the classpath file /database.properties and hands out
 * connections from that pool. initConnectionPool passes a configured commons-dbcp data source to
 * ConnectionPool.init, and getConnection asks ConnectionPool for a connection. getDBType rereads
 * the same file on every call, and shutdown uses it to send SHUTDOWN only to an HSQLDB database.
 * Failures are logged rather than thrown, so callers must check for null connections.
 */
package com.brirovia.db;

import com.brirovia.utility.StrUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import org.apache.commons.dbcp.BasicDataSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DBConn {
	public static Logger LOGGER = LoggerFactory.getLogger(DBConn.class.getName());

	public static Connection getConnection()  {
		Connection conn = null;
		ConnectionPool connPool = ConnectionPool.getIstance();
		try {
			// A pool SQLException is logged and null is returned instead.
			conn = connPool.getConnection();
		} catch (SQLException e) {
			LOGGER.warn(e.toString(),e);
		}
		return conn;
	}

	public static int DB_VERSION =1;
	/**
	 * 建置連線池
	 */
	public static void initConnectionPool() {
	    Properties p;
	    InputStream is = null;
	    try {
	    	is = DBConn.class.getResourceAsStream("/database.properties");
	        // Without the file, ConnectionPool.init is not called and the method returns after a
	        // warning.
	        if (is==null) {
	        	LOGGER.warn("無法取得/database.properties設定檔！");
	        	return;
	        }
	        LOGGER.trace("載入/database.properties");
        	URL url = DBConn.class.getResource("/database.properties");
	        LOGGER.trace(url.getPath());
	        p=new Properties();
	        p.load(is);
	        
	        String driverClass=p.getProperty("db.driverclass");
	        LOGGER.trace("db.driverclass="+driverClass);
	        // The driver class is optional; when it is set, Class.forName loads it before the data
	        // source is built.
	        if (!StrUtil.isEmpty(driverClass)) {
	        	Class.forName(driverClass);
	        }
	        BasicDataSource ds = new BasicDataSource();
	        String dbUrl=p.getProperty("db.url");
	        LOGGER.trace("dbUrl:" + dbUrl);
	        ds.setUrl(dbUrl);
	        ds.setUsername(p.getProperty("db.username"));
	        ds.setPassword(p.getProperty("db.password"));

	        ConnectionPool.init(ds);
	        p=null;
	    } catch (Exception e) {
	        LOGGER.warn(e.toString(),e);
	    } finally {
	    	if (is != null) {
	    		try {
	    			is.close();
	    		} catch (IOException e) {
	    		}
	    	}
	    }
	 }  // end of initConnectionPool
	 
	protected static String getProperties(String key) {
		String aResult= "";
	    InputStream is;
		try {
			is = DBConn.class.getResourceAsStream("/database.properties");
		    if (is!=null) {
		        Properties p = new Properties();
		        try {
		        	p.load(is);
		        } finally {
		        	is.close();
		        }
		        // Returns null when the key is absent, but an empty string when the file is
		        // missing or cannot be read.
		        aResult=p.getProperty(key); 
		        p=null;
		    }	
		} catch (IOException ie) {
			LOGGER.trace("getProperties:\n", ie);
		}
	    return aResult;
	}

	public static DBType getDBType() {
		return DBType.getDBType(getProperties("db.type.name"));
	}
	
	public static void shutdown() {
		// Only HSQLDB gets the SHUTDOWN command; for any other type, including UNKNOW, nothing
		// happens.
		if (getDBType()==DBType.HSQLDB) {
			Connection conn = getConnection();
			Statement stat = null;
			try {
				if (conn!=null) {
					stat=conn.createStatement();
					stat.execute("SHUTDOWN");
				}
			} catch (SQLException e) {
				LOGGER.warn(e.toString(),e);
			} finally {
				if (stat != null) {
					try {
						stat.close();
					} catch (SQLException e2) {
					}
				    stat=null;
				}
				if (conn != null) {
					try {
						conn.close();
					} catch (SQLException e2) {
					}
				}
			}
		}
	}
}
