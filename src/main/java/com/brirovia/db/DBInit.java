/*
 * Base for classes that create, drop, empty and fill test data into database tables through a
 * shared connection, either supplied or taken from a freshly initialised pool.
 */
package com.brirovia.db;

import java.sql.Connection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 本抽象代表資料庫的開始狀態。
這些狀態的設定可分為:
1) 建立資料表
2) 刪除資料表
3) 清空資料表
4) 產生測試資料
 */

public abstract class DBInit {
	
    protected Logger LOGGER= LoggerFactory.getLogger(getClass().getName());
	
	protected Connection conn=null;
	
	public DBInit(Connection conn) {
	   this.conn=conn;
    }
	
	public DBInit(){
		DBConn.initConnectionPool();
		// May be null when the pool could not supply a connection.
		conn = DBConn.getConnection();
	}

	/**
	 * 初始化資料表
	 */
	public abstract void initialTable();
	
	/**
	 * 刪除資料表
	 */
	public abstract void dropTables();
		
	/**
	 * 清空資料表<br>
	 * 這個方法刪除完資料, 但保留結構;
	 */
	public abstract void emptyTables();
	
	/**
	 * 產生測試資料
	 */
	public abstract void createTestDatas();
	

}
