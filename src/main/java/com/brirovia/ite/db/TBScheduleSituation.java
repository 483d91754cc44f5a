/*
 * Maps ScheduleSituation objects to rows keyed by week group, schedule time and situation id, and
 * joins the situation table so that each loaded object also carries its situation's name.
 * getInsertSQL and addInsertBatch share the column order week_group, start, schedule_time,
 * situation_id. getSelectSQL and isExistData both build the join that retrieveTo depends on for
 * situation_name. add looks for an existing row with isExistData, inserts through insertAll, then
 * queries again to read back the stored id. Outcomes are reported through the inherited errorCode
 * and errorStr, and each public operation first calls initialError.
 */
package com.brirovia.ite.db;

import com.brirovia.db.AbstractTable;
import com.brirovia.ite.situation.ScheduleSituation;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;

public class TBScheduleSituation extends AbstractTable {
    /**
     * Table name used by the single-argument constructor; the two-argument constructor lets a
     * caller store the same columns under another table name.
     */
    public static final String TB_SCHEDULE_SITUATION = "schedule_situation";
    public static final String FD_WEEK_GROUP = "week_group";
    public static final String FD_START = "start";
    public static final String FD_SCHEDULE_TIME = "schedule_time";
    public static final String FD_SITUATION_ID = "situation_id";
   
    public TBScheduleSituation(Connection conn) {
        super(conn, TB_SCHEDULE_SITUATION);       
    }

    /**
     * 允許在未初始化前，改變tbName。
     */
    public TBScheduleSituation(Connection conn, String tbName) {
        super(conn, tbName);
    }
    
    public String getTableVersion() {
        return "";
    }
    
    public String getInsertSQL() {
        String insertdbSQL = "INSERT INTO "
                + tbName
                + "("
                + FD_WEEK_GROUP + ", "
                + FD_START + ", "
                + FD_SCHEDULE_TIME + ", "
                + FD_SITUATION_ID
                + ") "
                + "VALUES(?,?,?,?)";

        return insertdbSQL;
    }
    
    /**
     * The inner join leaves out schedule rows whose situation_id has no matching situation row,
     * and the result is ordered by schedule_time.
     */
    public String getSelectSQL() {
        String sqlStr = "SELECT ss.*";
        sqlStr += ", s.situation_name";
        sqlStr += " FROM " + tbName + " ss";
        sqlStr += " JOIN situation s";
        sqlStr += " ON (s."+FD_ID+"="+"ss."+FD_SITUATION_ID +")";
        sqlStr += " ORDER BY ss." + FD_SCHEDULE_TIME + " ";
        
        return sqlStr;
    }

    /**
     * The result set must contain a situation_name column, so it has to come from a query joined
     * like getSelectSQL or isExistData; a plain select of this table alone fails on that column.
     */
    public void retrieveTo(ResultSet res, Object obj) throws Exception {
        super.retrieveTo(res, obj);
        if (obj instanceof ScheduleSituation) {
            ScheduleSituation dstObj = (ScheduleSituation) obj;

            dstObj.setWeekGroup(res.getString(FD_WEEK_GROUP));
            // Any exception while reading start is discarded, so the object's start keeps the
            // value it already had.
            try {
                dstObj.setStart(res.getBoolean(FD_START));
            }catch(Exception e) {
                
            }
            // schedule_time must be non-null in the row, because getTimestamp returns null for SQL
            // NULL and getTime is called on the result right away.
            Timestamp ts = res.getTimestamp(FD_SCHEDULE_TIME);
            dstObj.setScheduleTime(ts.getTime());
            dstObj.setSituationId(res.getInt(FD_SITUATION_ID));
            
            // 額外取得相關的欄位
            dstObj.setSituationName(res.getString("situation_name"));         
        }
    }

    /**
     * 準備加到pst中當作準備結果的記錄
     */
    protected boolean addInsertBatch(PreparedStatement pst, Object obj) throws Exception {
        if (obj instanceof ScheduleSituation) {
            ScheduleSituation dstObj = (ScheduleSituation) obj;

            pst.setString(1, dstObj.getWeekGroup());
            pst.setBoolean(2, dstObj.getStart());
            pst.setTimestamp(3, toSqlTimestamp(dstObj.getScheduleTime().getTime()));
            pst.setInt(4, dstObj.getSituationId());

            pst.addBatch();
            return true;
        } else {
            return false;
        }
        
    }

    /**
     * <p>依據<c>weekGroup,scheduleTime,situationId</c>傳回存在的物件。</p>
     * 
     * @param weekGroup 星期群組
     * @param scheduleTime 排程時間
     * @param situationId 環境Id
     * @return null 查無相關的資料，否則為物件的資料。
     */
    public ScheduleSituation isExistData(String weekGroup, Calendar scheduleTime, int situationId) throws Exception {
        initialError();

        ScheduleSituation dstObj = null;

        String sqlStr = "";
        sqlStr += "SELECT ss.* ";
        sqlStr += ", s.situation_name";
        sqlStr += " FROM " + tbName + " ss";
        sqlStr += " JOIN situation s";
        sqlStr += " ON (s."+FD_ID+"=ss."+FD_SITUATION_ID +")";
        sqlStr += " WHERE (" + FD_WEEK_GROUP + "=?)";
        sqlStr += " AND (" + FD_SCHEDULE_TIME + "=?)";
        sqlStr += " AND (" + FD_SITUATION_ID + "=?)";

        PreparedStatement pst = null;
        ResultSet res = null;

        try {
            pst = conn.prepareStatement(sqlStr);
            pst.setString(1, weekGroup);
            // schedule_time is matched by exact equality, so the given Calendar must equal the
            // stored value to its full stored precision.
            pst.setTimestamp(2, toSqlTimestamp(scheduleTime.getTime()));
            pst.setInt(3, situationId);
            
            res = pst.executeQuery();
            if (res.next()) {
                dstObj = new ScheduleSituation();
                retrieveTo(res, dstObj);
                setResultOk();
            } else {
                String tmpStr = "Situation schedule does not exist!";
                if ( il8n != null) {
                    tmpStr = il8n.getString("ScheduleSituationDoesNotExist", tmpStr);
                }
                setResultError(0, tmpStr);
            }
        } catch (Exception e) {
            setResultUnknow("isExistData Exception:" + e.toString());
            LOGGER.trace(e.toString(), e);
            throw e;
        } finally {
            // The result set is closed before its statement. Close errors are ignored so they
            // can't replace the returned object or the exception being rethrown.
            if (res != null) {
                try {
                    res.close();
                } catch (SQLException e) {
                }
                res = null;
            }
            if (pst != null) {
                try {
                    pst.close();
                } catch (SQLException e) {
                }
                pst = null;
            }
        }

        return dstObj;
    }

    /**
     * 更新資料
     * 
     * @return 更新後的RowCount
     */
    public int update(Object obj) {
        initialError();

        if (obj instanceof ScheduleSituation) {
            ScheduleSituation dstObj = (ScheduleSituation) obj;

            String updateSQL = "UPDATE " + tbName + " " + "SET "
                    + FD_WEEK_GROUP + "=?"
                    + ", "+ FD_START + "=?"
                    + ", "+ FD_SCHEDULE_TIME + "=?"
                    + ", "+ FD_SITUATION_ID + "=?"
                    + " WHERE (" + FD_ID + "=?) ";
            PreparedStatement pst = null;

            try {
                pst = conn.prepareStatement(updateSQL);
                pst.setString(1, dstObj.getWeekGroup());
                pst.setBoolean(2, dstObj.getStart());
                pst.setTimestamp(3, toSqlTimestamp(dstObj.getScheduleTime().getTime()));
                pst.setInt(4, dstObj.getSituationId());
                // The id comes from the object, so it must have been loaded or given an id by add
                // first.
                pst.setInt(5, dstObj.getId());                
                
                return pst.executeUpdate();
            } catch (SQLException e) {
                errorCode = -1;
                errorStr = "update exception :" + e.toString();

            } finally {
                if (pst != null) {
                    try {
                        pst.close();
                    } catch (SQLException e) {
                    }
                    pst = null;
                }
            }
        } else {
            errorCode = 0;
            errorStr = "Argument is not correct!";
            if ( il8n != null) {
                errorStr = il8n.getString("ArgumentIsNotCorrect", errorStr);
            }            
        }

        return errorCode;

    }

    /**
     * Returns the new id on success. It returns -2 if the same week group, time and situation
     * already exist, or -3 if the insert worked but the row could not be found again. Otherwise it
     * returns whatever errorCode the failed insertAll left. Exceptions from isExistData propagate.
     */
    public int add(ScheduleSituation obj) throws Exception {
        initialError();

        ScheduleSituation existObj = isExistData(obj.getWeekGroup(), obj.getScheduleTime(), obj.getSituationId());
        
        if (existObj != null) {
            errorCode = -2;
            // The message names only the week group and situation id, e.g. "'1-5'已存在！", even
            // though the time is also part of the duplicate check.
            errorStr = "'" + obj.getWeekGroup() + "-" + obj.getSituationId() + "'" + "已存在！";
        } else {
            Object[] objs = new Object[1];
            objs[0] = obj;

            if (insertAll(objs) > 0) {
                existObj = isExistData(obj.getWeekGroup(), obj.getScheduleTime(), obj.getSituationId());

                if (existObj != null) {
                    obj.setId(existObj.getId());
                    return obj.getId();
                } else {
                    errorCode = -3;
                    String tmpStr = "新增完成，但無法取得新增後的id！";
                    if ( il8n != null) {
                        tmpStr = il8n.getString("AppendedFinishButCantGetId", tmpStr);
                    }                     
                    // The localized prefix is placed before the errorStr left by the second
                    // lookup, which holds its not-found message.
                    errorStr = tmpStr + errorStr;
                }
            }
        }

        return errorCode;
    }
    
    

}
