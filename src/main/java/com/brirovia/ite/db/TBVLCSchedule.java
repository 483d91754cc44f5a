/*
 * Maps VLCSchedule objects to rows of a schedule table, named "vlc_schedule" unless the caller
 * gives another name, with columns for week group, start flag, schedule time and file name. Rows
 * are read through retrieveTo, inserted through the base class's batch insert, and updated by id.
 * add first calls isExistData to reject a duplicate of the same week group, time and file name,
 * then inserts and looks the row up again to learn its id. Results and failures go into the error
 * state the base class keeps in errorCode and errorStr.
 */
package com.brirovia.ite.db;

import com.brirovia.db.AbstractTable;
import com.brirovia.ite.vlc.VLCSchedule;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;

public class TBVLCSchedule extends AbstractTable {
	// === <Constant Parameter> ===
	public static final String TB_VLC_SCHEDULE = "vlc_schedule";
	public static final String FD_WEEK_GROUP = "week_group";
	public static final String FD_START = "start";
	public static final String FD_SCHEDULE_TIME = "schedule_time";
	public static final String FD_FILE_NAME = "file_name";

	/**
	* 取得Table建構子
	*/
	public TBVLCSchedule(Connection conn) {
		super(conn, TB_VLC_SCHEDULE);
	}
	
	public TBVLCSchedule(Connection conn, String tbName) {
	    super(conn, tbName);
	}

	@Override
	public String getTableVersion() {
		String tbVersion = "";
		return tbVersion;
	}

	@Override
	public String getInsertSQL() {
		// The column order here must match the placeholder indexes 1 to 4 that addInsertBatch
		// binds.
		String insertdbSQL = ("INSERT INTO " + tbName + "(" +
				FD_WEEK_GROUP + ", " + 
				FD_START + ", " + 
				FD_SCHEDULE_TIME + ", " + 
				FD_FILE_NAME + ") " + 
				"VALUES(?,?,?,?)");
		
		return insertdbSQL;
	}

	@Override
	public String getSelectSQL() {
		String sqlStr = "SELECT ss.*";
		sqlStr += " FROM " + tbName + " ss";
		// Rows come back in ascending schedule time order.
		sqlStr += " ORDER BY ss.schedule_time ";
		return sqlStr;
	}

	@Override
	public void retrieveTo(ResultSet res, Object obj) throws Exception {
		// The base class fills its own fields first, then the schedule columns are copied onto a
		// VLCSchedule target; any other object type gets only the base fields.
		super.retrieveTo(res, obj);
		if (obj instanceof VLCSchedule) {
			VLCSchedule dstObj = (VLCSchedule) obj;	
			dstObj.setWeekGroup(res.getString(FD_WEEK_GROUP));
			// If reading the start column throws, the exception is swallowed and the object's
			// start value stays as it was.
			try {
				dstObj.setStart(res.getBoolean(FD_START));
			} catch (Exception e) {}
			Timestamp ts = res.getTimestamp(FD_SCHEDULE_TIME);
			// The SQL timestamp is handed to the object as epoch milliseconds.
			dstObj.setScheduleTime(ts.getTime());
			dstObj.setFileName(res.getString(FD_FILE_NAME));
		}
	}

	@Override
	protected boolean addInsertBatch(PreparedStatement pst, Object obj) throws Exception {
		// For any object that is not a VLCSchedule, nothing is added to the batch and false is
		// returned.
		if (obj instanceof VLCSchedule) {
			VLCSchedule dstObj = (VLCSchedule) obj;	
			pst.setString(1, dstObj.getWeekGroup());
			pst.setBoolean(2, dstObj.getStart());
			// getScheduleTime is a Calendar, so its Date is turned into an SQL timestamp.
			pst.setTimestamp(3, toSqlTimestamp(dstObj.getScheduleTime().getTime()));
			pst.setString(4, dstObj.getFileName());
			pst.addBatch();
			return true;
		}
		return false;
	}
	
	/**
	 * Looks up a row by exact week group, timestamp and file name. It returns the first match as a
	 * new VLCSchedule and marks the result OK, or returns null with error code 0 and a localized
	 * "does not exist" message. On an exception it records the text as an unknown result, logs it
	 * and rethrows it. The result set and statement are closed in every case.
	 */
	public VLCSchedule isExistData(String weekGroup, Calendar scheduleTime, String fileName) throws Exception {
		initialError();
		VLCSchedule dstObj = null;
		String sqlStr = "";
		sqlStr += "SELECT ss.* ";
		sqlStr += " FROM " + tbName + " ss";
		sqlStr += " WHERE (" + FD_WEEK_GROUP + "=?)";
		sqlStr += " AND (" + FD_SCHEDULE_TIME + "=?)";
		sqlStr += " AND (" + FD_FILE_NAME + "=?)";
		PreparedStatement pst = null;
	  	ResultSet res = null;
	  	
	  	try {
	  		pst = conn.prepareStatement(sqlStr);
	  		pst.setString(1, weekGroup);
	  		pst.setTimestamp(2, toSqlTimestamp(scheduleTime.getTime()));
	  		pst.setString(3, fileName);
	  		res = pst.executeQuery();
	  		// Only the first matching row is used, even if duplicates are stored.
	  		if (res.next()) {
	  			dstObj = new VLCSchedule();
	  			retrieveTo(res, dstObj);
	  			setResultOk();
	  		} else {
	  			String tmpStr = "VLC schedule does not exist!";
	  			if (il8n != null) {
	  				tmpStr = il8n.getString("VLCScheduleDoesNotExist", tmpStr);
	  			}
	  			setResultError(0, tmpStr);
	  		}
	  	} catch (Exception e) {
	  		setResultUnknow("isExistData Exception:" + e.toString());
	  		LOGGER.trace(e.toString(), e);
	  		throw e;
	  	} finally {
			if (res != null) {
				try {
					res.close();
				} catch (SQLException e) {
					// don't bother me
				}
				res = null;
			}			
			if (pst != null) {
				try {
					pst.close();
				} catch (SQLException e) {
					// don't bother me
				}
				pst = null;
			}			
	  	}

		return dstObj;
	}
	
	/**
	 * Rewrites all four columns of the row whose id matches. On success it returns the JDBC row
	 * count, which is 0 when no row has that id. On SQLException it returns -1 with the message in
	 * errorStr. A non-VLCSchedule argument also returns 0, so a 0 has to be told apart by
	 * errorStr.
	 */
	@Override
	public int update(Object obj) {
		initialError();
		if (obj instanceof VLCSchedule) {
			VLCSchedule dstObj = (VLCSchedule) obj;			
		    String updateSQL = ("UPDATE " + tbName + " " + 
		    "SET " + 
		    FD_WEEK_GROUP + "=?" + ", " + 
		    FD_START + "=?" + ", " + 
		    FD_SCHEDULE_TIME + "=?" + ", " + 
		    FD_FILE_NAME + "=?" +  
		    " WHERE (" + FD_ID + "=?) ");

	  		PreparedStatement pst = null;
	  		try {
	  			pst = conn.prepareStatement(updateSQL);
	  			pst.setString(1, dstObj.getWeekGroup());
	  			pst.setBoolean(2, dstObj.getStart());
	  			pst.setTimestamp(3, toSqlTimestamp(dstObj.getScheduleTime().getTime()));
	  			pst.setString(4, dstObj.getFileName());
	  			
	  			// The id fills the fifth placeholder, the one in the WHERE clause.
	  			pst.setInt(5, dstObj.getId());
	  			return pst.executeUpdate();
	  		}catch (SQLException e) {
	  			errorCode = -1;
	  			errorStr = "update exception :" + e.toString();
	  		} finally {
	  			if (pst != null) {
	  				try {
	  					pst.close();
	  				} catch (SQLException e) {
	  					// ignore close failure
	  				}
	  				pst = null;
	  			}
	  		}
		} else {
			errorCode = 0;
			errorStr = "Argument is not correct!";
			if (il8n != null) {
				errorStr = il8n.getString("ArgumentIsNotCorrect", errorStr);
			}	
		}
		
		return errorCode;
	}
	
	/**
	 * Returns the new row id on success, -2 if an identical row already exists, or -3 if the
	 * insert worked but the row can't be found again. When insertAll reports nothing inserted, it
	 * returns whatever errorCode insertAll left. Exceptions from isExistData propagate to the
	 * caller.
	 */
	public int add(VLCSchedule obj) throws Exception {
		initialError();
		VLCSchedule existObj = isExistData(obj.getWeekGroup(), obj.getScheduleTime(), obj.getFileName());
		if (existObj != null) {
			errorCode = -2;
			// The message quotes the week group and file name joined by a dash.
			errorStr = "'" + (obj.getWeekGroup()) + "-" + (obj.getFileName()) + "'" + "已存在！";
			return errorCode;
		} else {
		    // insertAll works on arrays, so the single record is wrapped in a one-element array.
		    Object[] objs = new Object[1];
		    objs[0] = obj;
			if (insertAll(objs) > 0) {
				// The row is looked up again by the same three values, because the insert doesn't
				// return the generated id.
				existObj = isExistData(obj.getWeekGroup(), obj.getScheduleTime(), obj.getFileName());
				if (existObj != null) {
					obj.setId(existObj.getId());
					return obj.getId();
				} else {
					errorCode = -3;
					String tmpStr = "新增完成，但無法取得新增後的id！";
					if (il8n != null) {
						tmpStr = il8n.getString("AppendedFinishButCantGetId", tmpStr);
					}	
					// errorStr still holds what the second lookup left behind, and the new text is
					// put in front of it.
					errorStr = tmpStr + errorStr;
					return errorCode;
				}
			} else {
				return errorCode;
			}
		}
	}
}
