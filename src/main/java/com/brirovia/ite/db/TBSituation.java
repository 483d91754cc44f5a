/*
 * Maps Situation objects to a table that holds one name per row. Name is the lookup key:
 * isExistData finds a row by name, and add and doAdd reject a name that is already present. add
 * and doAdd insert through insertAll, then look the name up again to copy the stored id into the
 * object. Failures are reported through the inherited errorCode and errorStr. This isExistData
 * does not rethrow exceptions: it records them and returns null.
 */
package com.brirovia.ite.db;

import com.brirovia.db.AbstractTable;
import com.brirovia.ite.situation.Situation;
import com.brirovia.utility.StrUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class TBSituation extends AbstractTable {
    
    public static final String TB_SITUATION = "situation";
    public static final String FD_SITUATION_NAME = "situation_name";

    public TBSituation(Connection conn) {
        super(conn, TB_SITUATION);       
    }
    
    /**
     * 允許在未初始化前，改變tbName。
     */
    public TBSituation(Connection conn, String tbName) {
        super(conn, tbName);
    }
    
    public String getTableVersion() {
        return "";
    }
    
    public String getInsertSQL() {
        String insertdbSQL = "INSERT INTO "
                + tbName
                + "("
                + FD_SITUATION_NAME
                + ") "
                + "VALUES(?)";

        return insertdbSQL;
    }
    
    /**
     * Rows come back sorted by situation name.
     */
    public String getSelectSQL() {
        String sqlStr = "SELECT *";
        sqlStr += " FROM " + tbName;
        sqlStr += " ORDER BY " + FD_SITUATION_NAME + " ";
        
        return sqlStr;
    }

    public void retrieveTo(ResultSet res, Object obj) throws Exception {
        super.retrieveTo(res, obj);
        if (obj instanceof Situation) {
            Situation dstObj = (Situation) obj;
            
            dstObj.setSituationName(StrUtil.getString(res.getString(FD_SITUATION_NAME)));

        }
    }

    /**
     * 準備加到pst中當作準備結果的記錄
     */
    protected boolean addInsertBatch(PreparedStatement pst, Object obj) throws Exception {
        if (obj instanceof Situation) {
            Situation dstObj = (Situation) obj;

            pst.setString(1, dstObj.getSituationName());

            pst.addBatch();
            return true;
        } else {
            return false;
        }
        
    }

    /**
     * <p>依據<c>situationName</c>傳回存在的物件。</p>
     * 
     * @param situationName 欲查詢的環境名稱
     * @return null 查無相關的資料，否則為物件的資料。
     */
    public Situation isExistData(String situationName) {
        initialError();

        Situation dstObj = null;

        String sqlStr = "";
        sqlStr += "SELECT * ";
        sqlStr += " FROM " + tbName;
        sqlStr += " WHERE (" + FD_SITUATION_NAME + "=?)";

        PreparedStatement pst = null;
        ResultSet res = null;

        try {
            pst = conn.prepareStatement(sqlStr);
            pst.setString(1, situationName);
            
            res = pst.executeQuery();
            if (res.next()) {
                dstObj = new Situation();
                // Only the first row with this name is read; the name check in add and doAdd is
                // what keeps names single.
                retrieveTo(res, dstObj);
                setResultOk();
            } else {
                String tmpStr = "Situation name is not exist！";
                if ( il8n != null) {
                    tmpStr = il8n.getString("SituationNameIsNotExist", tmpStr);
                }
                setResultError(0, tmpStr);
            }
        } catch (Exception e) {
            setResultUnknow("isExistData Exception:" + e.toString());
            LOGGER.trace(e.toString(), e);
        } finally {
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

        if (obj instanceof Situation) {
            Situation dstObj = (Situation) obj;

            // Only the name is rewritten, for the row whose id equals the object's id.
            String updateSQL = "UPDATE " + tbName + " " + "SET "
                    + FD_SITUATION_NAME + "=?"
                    + " WHERE (" + FD_ID + "=?) ";
            PreparedStatement pst = null;

            try {
                pst = conn.prepareStatement(updateSQL);
                pst.setString(1, dstObj.getSituationName());
                pst.setInt(2, dstObj.getId());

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
     * Follows the same check, insert and read-back steps as add, but takes any Object and does not
     * call initialError itself. isExistData calls it, but only on the Situation path.
     */
    protected int doAdd(Object obj) {
        if (obj instanceof Situation) {
            Situation srcObj = (Situation) obj;

            Situation existObj = isExistData(srcObj.getSituationName());
            if (existObj != null) {
                errorCode = -2;
                errorStr = "is already exist";
                if ( il8n != null) {
                    errorStr = il8n.getString("IsAlreadyExist", errorStr);
                } 
                // With no localization the message for the name Night becomes "'Night'is already
                // exist！", with no space after the quote.
                errorStr = "'" + srcObj.getSituationName() + "'" + errorStr + "！";
                return errorCode;
            } else {
                Object[] objs = new Object[1];
                objs[0] = obj;

                if (insertAll(objs) > 0) {
                    existObj = isExistData(srcObj.getSituationName());

                    if (existObj != null) {
                        srcObj.setId(existObj.getId());
                        return srcObj.getId();
                    } else {
                        errorCode = -3;
                        String tmpStr = "新增完成，但無法取得新增後的id！";
                        if ( il8n != null) {
                            tmpStr = il8n.getString("AppendedFinishButCantGetId", tmpStr);
                        }
                        // The localized prefix comes before the errorStr left by the second
                        // isExistData call.
                        errorStr = tmpStr + errorStr;
                        return errorCode;
                    }
                }                    
                // A failed insert keeps the error insertAll reported.
                return errorCode;
            }
        }
        
        // This point is reached for non-Situation objects. errorStr is replaced by the
        // object-mismatch message, and errorCode keeps whatever value was set earlier.
        errorStr = "新增失敗";
        if ( il8n != null) {
            errorStr = il8n.getString("AppendFail", errorStr);
        }        
        errorStr += "!";
           
        String tmpStr =  "資料物件不符合！";
        if ( il8n != null) {
            tmpStr = il8n.getString("DataObjectIsNotMatch", tmpStr);
        }                        
        errorStr += tmpStr;
        return errorCode;
    }

    /**
     * Returns the new id on success, -2 if the name already exists, or -3 if the row could not be
     * read back. If insertAll fails, it returns the errorCode that insertAll left.
     */
    public int add(Situation obj) throws SQLException {
        initialError();

        // Because isExistData swallows exceptions, a failed lookup here returns null and the
        // method goes on to the insert.
        Situation existObj = isExistData(obj.getSituationName());
        
        if (existObj != null) {
            errorCode = -2;
            errorStr = "is already exist";
            if ( il8n != null) {
                errorStr = il8n.getString("IsAlreadyExist", errorStr);
            }
            errorStr = "'" + obj.getSituationName() + "'" + errorStr + "!";
        } else {
            Object[] objs = new Object[1];
            objs[0] = obj;

            if (insertAll(objs) > 0) {
                existObj = isExistData(obj.getSituationName());

                if (existObj != null) {
                    obj.setId(existObj.getId());
                    return obj.getId();
                } else {
                    errorCode = -3;
                    String tmpStr = "新增完成，但無法取得新增後的id";
                    if ( il8n != null) {
                        tmpStr = il8n.getString("AppendedFinishButCantGetId", tmpStr);
                    }
                    // Unlike doAdd, a "!" separates the prefix from the lookup's message.
                    errorStr = tmpStr + "!" + errorStr;
                }
            }
        }

        return errorCode;
    }

}
