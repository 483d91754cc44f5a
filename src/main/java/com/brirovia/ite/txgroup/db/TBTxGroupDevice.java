/*
 * Maps TxGroupDevice objects to the tx_group_device table, where each row links a tx_group_id to
 * an rx_device_id. The base class uses getSelectSQL, getInsertSQL, addInsertBatch and retrieveTo
 * for generic listing and batch inserts. add checks the pair with isExistData, inserts it, and
 * looks the pair up again to learn the stored id. Outcomes are reported through the shared
 * errorCode and errorStr fields.
 */
package com.brirovia.ite.txgroup.db;

import com.brirovia.db.AbstractTable;
import com.brirovia.ite.txgroup.TxGroupDevice;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class TBTxGroupDevice  extends AbstractTable{
	public static final String TB_TX_GROUP_DEVICE = "tx_group_device";
	public static final String FD_TX_GROUP_ID = "tx_group_id";
	public static final String FD_RX_DEVICE_ID = "rx_device_id";
	public TBTxGroupDevice(Connection conn) {
		super(conn, TB_TX_GROUP_DEVICE);
	}
	
	public TBTxGroupDevice(Connection conn, String dbName) {
		super(conn, dbName);
	}
	
    public String getTableVersion() {
        return "";
    }
    
    /**
     * Positions must match addInsertBatch: tx_group_id is parameter 1 and rx_device_id is
     * parameter 2.
     */
    public String getInsertSQL() {
        String insertdbSQL=new StringBuilder().append("INSERT INTO ").append(tbName).append("(")
        		.append(FD_TX_GROUP_ID).append(", ")
        		.append(FD_RX_DEVICE_ID)
        		.append(") ").append("VALUES(?,?)").toString();
        return insertdbSQL;
    }
    
    @Override
    public String getSelectSQL() {
        String sqlStr = "SELECT *";
        sqlStr += " FROM " + tbName;
        // Sorting by group and then device keeps each group's members together, e.g. (1,3), (1,7),
        // (2,1).
        sqlStr += " ORDER BY " + FD_TX_GROUP_ID + " ";
        sqlStr += ", " + FD_RX_DEVICE_ID;
        return sqlStr;
    }
    
    
    @Override
    public void retrieveTo(ResultSet res, Object obj) throws Exception {
        // Base-class columns are filled first, then the two link columns follow, each reading 0 if
        // the column is SQL NULL.
        super.retrieveTo(res, obj);
        if (obj instanceof TxGroupDevice) {
        	TxGroupDevice dstObj = (TxGroupDevice) obj;
        	dstObj.setTxGroupId(res.getInt(FD_TX_GROUP_ID));
        	dstObj.setRxDeviceId(res.getInt(FD_RX_DEVICE_ID));
        	
        } 
    }
    
    
    @Override
    protected boolean addInsertBatch(PreparedStatement pst, Object obj) throws Exception {
        // A false return adds nothing to the batch, so only TxGroupDevice objects contribute rows.
        if (obj instanceof TxGroupDevice) {
        	TxGroupDevice dstObj = (TxGroupDevice) obj;
            pst.setInt(1, dstObj.getTxGroupId());
            pst.setInt(2, dstObj.getRxDeviceId());   
            pst.addBatch();
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * A pair is found only when both ids match, so group 1 with device 5 does not match group 1
     * with device 6. A miss returns null with error code 0; an exception also yields null, so
     * check the error fields to know which happened.
     */
    public TxGroupDevice isExistData(int txGroupId, int rxDeviceId) {
        initialError();
        TxGroupDevice dstObj = null;
        String sqlStr = "";
        sqlStr += "SELECT * ";
        sqlStr += " FROM " + tbName;
        sqlStr += " WHERE (" + FD_TX_GROUP_ID + "=?)" ;
        sqlStr += " AND (" + FD_RX_DEVICE_ID + "=?)" ;
        PreparedStatement pst = null;
        ResultSet res = null;
        try {            
            pst = conn.prepareStatement(sqlStr);            
            pst.setInt(1, txGroupId);
            pst.setInt(2, rxDeviceId);
            res = pst.executeQuery();
            if (res.next()) {
            	dstObj = new TxGroupDevice();
                retrieveTo(res, dstObj);
                this.setResultOk();
            } else {
            	setResultError(0, il8n.getString("GroupDeviceIsNotExist","Group device is not exist!"));
            }
        } catch (Exception e) {
            setResultUnknow("isExistData Exception:"+e.toString());
            LOGGER.trace(e.toString(),e);
        } finally {
            if(res != null) {
                try {
                    res.close();
                } catch(SQLException e) {
                }
                res = null;
            }
            if(pst != null) {
                try {
                    pst.close();
                } catch(SQLException e) {
                }
                pst = null;
            }
        }
        return dstObj;        
    }
	    

    public int update(Object obj) {
    	initialError();
        if (obj instanceof TxGroupDevice) {
        	TxGroupDevice dstObj = (TxGroupDevice) obj;
            String updateSQL = "UPDATE " + tbName + " " +
                    "SET " + FD_TX_GROUP_ID + "=?" +
                    ", " + FD_RX_DEVICE_ID + "=?" +
                    " WHERE (" + 
                    FD_ID + "=?) ";
           

            PreparedStatement pst = null;
            try {
            	
                pst = conn.prepareStatement(updateSQL);
 
                pst.setInt(1, dstObj.getTxGroupId());
                pst.setInt(2, dstObj.getRxDeviceId());
                // Rows are matched by id, so both link columns can be rewritten; the
                // duplicate-pair check that add performs does not run here.
                pst.setInt(3, dstObj.getId());
                return pst.executeUpdate();
            } catch (SQLException e) {
                errorCode = -1;
                errorStr ="update exception :"+e.toString();
                return errorCode;
            } finally {
                if(pst != null) {
                    try {
                        pst.close();
                    } catch (SQLException e) {
                    }
                    pst = null;
                }
            }
        } else {
            // This zero matches the zero executeUpdate returns when no row had the id, so errorStr
            // is the only way to tell the cases apart.
            errorCode = 0;
            errorStr = il8n.getString("ArgumentIsNotCorrect","帶入的參數物件錯誤！");
            return errorCode;
        }
    }
    
    public int add(TxGroupDevice obj) throws SQLException {
        initialError();
        // If the pair is already stored, e.g. group 2 with device 9, this returns -2 with a
        // message naming '2-9' and inserts nothing.
        TxGroupDevice existObj = isExistData(obj.getTxGroupId(), obj.getRxDeviceId() );
	    if (existObj != null) {
	        this.errorCode = -2;
	        this.errorStr = "'" + obj.getTxGroupId() +"-"+obj.getRxDeviceId() + "'" 
	        		+ "已存在！";
	        return this.errorCode;
	    }
	    
        if (insertAll(new Object[]{obj}) > 0) {
            // The new row's id is recovered by looking the pair up again and copied into obj; if
            // that lookup misses, -3 is returned with the lookup's own error text appended.
            existObj = isExistData(obj.getTxGroupId(), obj.getRxDeviceId());
            if (existObj != null) {
                obj.setId(existObj.getId());
                return obj.getId();
            } else {
                this.errorCode = -3;
                this.errorStr = il8n.getString("AppendedFinishButCantGetId","新增完成，但無法取得新增後的id")+"!"+this.errorStr;            
                return this.errorCode;
            }
        } else {
            return this.errorCode;
        }
    }
}
