/*
 * Maps SituationDevice rows, which pair a situation id with a receiving and a transmitting device
 * id. A row is identified by the pair (situation_id, rx_device_id); tx_device_id is not part of
 * that key. getInsertSQL, addInsertBatch and update bind the three columns in the same order. add
 * checks the pair with isExistData, inserts through insertAll and queries again to copy back the
 * stored id.
 */
package com.brirovia.ite.db;

import com.brirovia.db.AbstractTable;
import com.brirovia.ite.situation.SituationDevice;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class TBSituationDevice extends AbstractTable {
    public static final String TB_SITUATION_DEVICE = "situation_device";
    public static final String FD_SITUATION_ID = "situation_id";
    public static final String FD_RX_DEVICE_ID = "rx_device_id";
    public static final String FD_TX_DEVICE_ID = "tx_device_id";

  

    public TBSituationDevice(Connection conn) {
        super(conn, TB_SITUATION_DEVICE);       
    }
    
    /**
     * 允許在未初始化前，改變tbName。
     */
    public TBSituationDevice(Connection conn, String tbName) {
        super(conn, tbName);
    }
    
    public String getTableVersion() {
        return "";
    }
    
    public String getInsertSQL() {
        String insertdbSQL = "INSERT INTO "
                + tbName
                + "("
                + FD_SITUATION_ID + ", "
                + FD_RX_DEVICE_ID + ", "
                + FD_TX_DEVICE_ID                 
                + ") "
                + "VALUES(?,?,?)";

        return insertdbSQL;
    }
    
    /**
     * Sorted by situation first and then by receiving device, so a situation's devices come back
     * together.
     */
    public String getSelectSQL() {
        String sqlStr = "SELECT *";
        sqlStr += " FROM " + tbName;
        sqlStr += " ORDER BY " + FD_SITUATION_ID + " ";
        sqlStr += ", "+FD_RX_DEVICE_ID;
        
        return sqlStr;
    }

    /**
     * getInt returns 0 for SQL NULL, so a missing device id appears as 0.
     */
    public void retrieveTo(ResultSet res, Object obj) throws Exception {
        super.retrieveTo(res, obj);
        if (obj instanceof SituationDevice) {
            SituationDevice dstObj = (SituationDevice) obj;
            
            dstObj.setSituationId(res.getInt(FD_SITUATION_ID));
            dstObj.setRxDeviceId(res.getInt(FD_RX_DEVICE_ID));
            dstObj.setTxDeviceId(res.getInt(FD_TX_DEVICE_ID));
        }
    }

    /**
     * 準備加到pst中當作準備結果的記錄
     */
    protected boolean addInsertBatch(PreparedStatement pst, Object obj) throws Exception {
        if (obj instanceof SituationDevice) {
            SituationDevice dstObj = (SituationDevice) obj;

            pst.setInt(1, dstObj.getSituationId());
            pst.setInt(2, dstObj.getRxDeviceId());
            pst.setInt(3, dstObj.getTxDeviceId());                         
            pst.addBatch();
            return true;
        } else {
            return false;
        }
        
    }

    /**
     * <p>依據<c>situationId,rxDeviceId</c>傳回存在的物件。</p>
     * 
     * @param situationId 欲查詢的環境Id
     * @param rxDeviceId 裝置編號
     * @return null 查無相關的資料，否則為物件的資料。
     */
    public SituationDevice isExistData(int situationId, int rxDeviceId) {
        initialError();

        SituationDevice dstObj = null;

        String sqlStr = "";
        sqlStr += "SELECT * ";
        sqlStr += " FROM " + tbName;
        sqlStr += " WHERE (" + FD_SITUATION_ID + "=?)";
        sqlStr += " AND (" + FD_RX_DEVICE_ID + "=?)";

        PreparedStatement pst = null;
        ResultSet res = null;

        try {
            pst = conn.prepareStatement(sqlStr);
            pst.setInt(1, situationId);
            pst.setInt(2, rxDeviceId);
            
            res = pst.executeQuery();
            if (res.next()) {
                dstObj = new SituationDevice();
                retrieveTo(res, dstObj);
                setResultOk();
            } else {
                String tmpStr = "Situation device does not exist!";
                if ( il8n != null) {
                    tmpStr = il8n.getString("SituationDeviceDoesNotExist", tmpStr);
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

        if (obj instanceof SituationDevice) {
            SituationDevice dstObj = (SituationDevice) obj;

            String updateSQL = "UPDATE " + tbName + " " + "SET "
                    + FD_SITUATION_ID + "=?"
                    + ", " + FD_RX_DEVICE_ID + "=?"
                    + ", " + FD_TX_DEVICE_ID + "=?"                    
                    + " WHERE (" + FD_ID + "=?) ";
            PreparedStatement pst = null;

            try {
                pst = conn.prepareStatement(updateSQL);
                pst.setInt(1, dstObj.getSituationId());
                pst.setInt(2, dstObj.getRxDeviceId());
                pst.setInt(3, dstObj.getTxDeviceId());                
                pst.setInt(4, dstObj.getId());

                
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
     * Example: if situation 3 already has receiving device 7, errorCode becomes -2 and errorStr
     * becomes "'3-7'已存在！". After a fresh insert, the second lookup reads the id back by the same
     * pair, and -3 means no row matched.
     */
    public int add(SituationDevice obj) throws SQLException {
        initialError();

        SituationDevice existObj = isExistData(obj.getSituationId(), obj.getRxDeviceId());
        
        if (existObj != null) {
            errorCode = -2;
            errorStr = "'" + obj.getSituationId() + "-" + obj.getRxDeviceId() + "'" +"已存在！";
        } else {
            Object[] objs = new Object[1];
            objs[0] = obj;

            if (insertAll(objs) > 0) {
                existObj = isExistData(obj.getSituationId(), obj.getRxDeviceId());

                if (existObj != null) {
                    obj.setId(existObj.getId());
                    return obj.getId();
                } else {
                    errorCode = -3;
                    String tmpStr = "新增完成，但無法取得新增後的id！";
                    if ( il8n != null) {
                        tmpStr = il8n.getString("AppendedFinishButCantGetId", tmpStr);
                    }                     
                    errorStr = tmpStr + errorStr;
                }
            }
        }

        return errorCode;
    }
}
