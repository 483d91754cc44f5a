/*
 * Maps TxGroup objects to the tx_group table, where each row pairs a group name with a
 * tx_device_id value. The base class drives generic listing and batch inserts through
 * getSelectSQL, getInsertSQL, addInsertBatch and retrieveTo. isExistData looks a group up by name.
 * add and doAdd call it twice: once to refuse a name already stored, and once after inserting to
 * read back the id of the new row. Methods report failure through the shared errorCode and
 * errorStr state, so callers read those after a negative or zero result.
 */
package com.brirovia.ite.txgroup.db;

import com.brirovia.db.AbstractTable;
import com.brirovia.ite.txgroup.TxGroup;
import com.brirovia.utility.StrUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class TBTxGroup extends AbstractTable{
	public static final String TB_TX_GROUP = "tx_group";
	public static final String FD_GROUP_NAME = "group_name";
	public static final String FD_TX_DEVICE_ID = "tx_device_id";
	public TBTxGroup(Connection conn) {
		super(conn, TB_TX_GROUP);
	}

	public TBTxGroup(Connection conn, String dbName) {
		super(conn, dbName);
	}
	
    public String getTableVersion() {
        return "";
    }
    
    /**
     * Column order here fixes parameter positions: addInsertBatch binds group_name to 1 and
     * tx_device_id to 2, so reordering one requires reordering the other.
     */
    public String getInsertSQL() {
        String insertdbSQL=new StringBuilder().append("INSERT INTO ").append(tbName).append("(")
        		.append(FD_GROUP_NAME).append(", ")
        		.append(FD_TX_DEVICE_ID)
        		.append(") ").append("VALUES(?, ?)").toString();
        return insertdbSQL;
    }
    
    @Override
    public String getSelectSQL() {
        // Rows come back sorted by group name, so lists built from this query follow the
        // database's ordering of names.
        String sqlStr = "SELECT *";
        sqlStr += " FROM " + tbName;
        sqlStr += " ORDER BY " + FD_GROUP_NAME + " ";
        return sqlStr;
    }
    
    @Override
    public void retrieveTo(ResultSet res, Object obj) throws Exception {
        // The superclass maps its own columns first, then this override adds the two
        // table-specific fields; a SQL NULL tx_device_id reads as 0 through getInt.
        super.retrieveTo(res, obj);
        if (obj instanceof TxGroup) {
        	TxGroup dstObj = (TxGroup) obj;
        	dstObj.setGroupName(StrUtil.getString(res.getString(FD_GROUP_NAME)));
        	dstObj.setTxDeviceId(res.getInt(FD_TX_DEVICE_ID));
        } 
    }
    
    
    @Override
    protected boolean addInsertBatch(PreparedStatement pst, Object obj) throws Exception {
        // Returning false without calling addBatch leaves objects of another type out of the
        // batch, with nothing bound for them.
        if (obj instanceof TxGroup) {
        	TxGroup dstObj = (TxGroup) obj;
            pst.setString(1, dstObj.getGroupName());
            pst.setInt(2, dstObj.getTxDeviceId());  
            pst.addBatch();
            return true;
        } else {
            return false;
        }
    }
    

    
    //確認該資料是否存在群組
    public TxGroup isExistData(String groupName) {
        // Resetting the error state first keeps a failure from an earlier call from leaking into
        // this lookup's result.
        initialError();
        TxGroup dstObj = null;
        String sqlStr = "";
        sqlStr += "SELECT * ";
        sqlStr += " FROM " + tbName;
        sqlStr += " WHERE (" + FD_GROUP_NAME + "=?)" ;
        PreparedStatement pst = null;
        ResultSet res = null;
        try {            
            pst = conn.prepareStatement(sqlStr);            
            pst.setString(1, groupName);
            res = pst.executeQuery();
            // Only the first matching row is read. A miss returns null with error code 0, and an
            // exception also returns null but through setResultUnknow, so callers must inspect the
            // error fields to tell the two apart.
            if (res.next()) {
            	dstObj = new TxGroup();
                retrieveTo(res, dstObj);
                this.setResultOk();
            } else {
            	setResultError(0, il8n.getString("GroupNameIsNotExist","Group name is not exist！"));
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
        if (obj instanceof TxGroup) {
        	TxGroup dstObj = (TxGroup) obj;
            String updateSQL = "UPDATE " + tbName + " " +
                    "SET " + FD_GROUP_NAME + "=?" +
                    ", " + FD_TX_DEVICE_ID + "=?" +
                    " WHERE (" + 
                    FD_ID + "=?) ";
           

            PreparedStatement pst = null;
            try {
            	
                pst = conn.prepareStatement(updateSQL);
 
                pst.setString(1, dstObj.getGroupName());
                pst.setInt(2, dstObj.getTxDeviceId());
                // The row is located by id alone, so the object must carry the id set by add; an
                // id matching no row updates nothing and executeUpdate returns 0.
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
            // This zero coincides with the zero executeUpdate returns when no row matched, so only
            // errorStr distinguishes a wrong argument from a missing row.
            errorCode = 0;
            errorStr = il8n.getString("ArgumentIsNotCorrect","帶入的參數物件錯誤！");
            return errorCode;
        }
    }
    
    @Override
    protected int doAdd(Object obj) {
    	if(obj instanceof TxGroup){
    		TxGroup srcObj = (TxGroup) obj;
    		// Duplicate check: if the name is already stored, this returns -2 before any insert
    		// and the table is unchanged.
    		TxGroup existObj = isExistData(srcObj.getGroupName() );
		    if (existObj != null) {
		        this.errorCode = -2;
		        this.errorStr = "'" + srcObj.getGroupName() + "'" 
		        		+ il8n.getString("IsAlreadyExist","is already exist") +"!";
		        return this.errorCode;
		    }
		    
	        if (insertAll(new Object[]{obj}) > 0) {
	            // The new row's id is recovered by looking it up by name, then copied into srcObj
	            // so the caller's object matches the stored row.
	            existObj = isExistData(srcObj.getGroupName());
	            if (existObj != null) {
	            	srcObj.setId(existObj.getId());
	                return srcObj.getId();
	            } else {
	                this.errorCode = -3;
	                // The appended errorStr is whatever the failed lookup left, either the
	                // not-exist message or the exception text.
	                this.errorStr = il8n.getString("AppendedFinishButCantGetId","新增完成，但無法取得新增後的id")+"!"+this.errorStr;            
	                return this.errorCode;
	            }
	        }
	        // A failed insert keeps the error insertAll reported.
	        return this.errorCode;
    	}
        // A non-TxGroup argument ends here and returns whatever errorCode holds.
        this.errorStr = il8n.getString("Append fail","新增失敗")+"!"+il8n.getString("DataObjectIsNotMatch","資料物件不符合！");            
        return this.errorCode;
    }
    public int add(TxGroup obj) throws SQLException {
        // Unlike doAdd, this public entry resets the error state itself before the duplicate
        // check; the rest follows the same duplicate (-2), insert, read-back-id, lookup-miss (-3)
        // sequence.
        initialError();
        TxGroup existObj = isExistData(obj.getGroupName() );
	    if (existObj != null) {
	        this.errorCode = -2;
	        this.errorStr = "'" + obj.getGroupName() + "'" 
	        		+ il8n.getString("IsAlreadyExist","is already exist") +"!";
	        return this.errorCode;
	    }
	    
        if (insertAll(new Object[]{obj}) > 0) {
            existObj = isExistData(obj.getGroupName());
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
