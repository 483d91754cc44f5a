/*
 * Maps rows of the base_device table to BaseDevice objects and back through JDBC prepared
 * statements, on top of AbstractTable, which supplies conn, tbName, FD_ID, errorCode, errorStr,
 * il8n, LOGGER and insertAll. Reads go through retrieveTo, which lets the parent fill its part
 * first and then copies the six device columns. Writes bind the same six columns in the same order
 * in addInsertBatch and update. add rejects a duplicate name-and-IP pair, inserts through
 * insertAll, then looks the row up again to learn its id. Query methods call initialError first
 * and report failure through errorCode and errorStr instead of throwing.
 */
package com.brirovia.ite.db;

import com.brirovia.db.AbstractTable;
import com.brirovia.ite.data.BaseDevice;
import com.brirovia.ite.device.DeviceType;
import com.brirovia.ite.device.StreamingMode;
import com.brirovia.utility.StrUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class TBBaseDevice extends AbstractTable {

	/**
	 * 資料表名稱
	 */
	public final static String TB_BASE_DEVICE="base_device";
	/**
	 * 欄位名稱，設備名稱
	 */
	public final static String FD_DEVICE_NAME="device_name";
	/**
	 * 欄位名稱，IP
	 */
	public final static String FD_IP="ip";
	/**
	 * 欄位名稱TCP接收Port
	 */
	public final static String FD_TCP_RECEIVE_PORT="tcp_receive_port";
	/**
	 * 欄位名稱，設備類別
	 */
	public final static String FD_DEVICE_TYPE="device_type";
	/**
	 * 欄位名稱，群組識別碼
	 */
	public final static String FD_GROUP_ID="group_id";
	/**
	 * 欄位名稱，串流模式
	 */
	public final static String FD_STREAMING_MODE="streaming_mode";
	/**
	 * 建構子
	 * @param conn
	 */
	public TBBaseDevice(Connection conn) {
		super(conn,TB_BASE_DEVICE);
	}
	/**
	 * 給衍生類別繼承用
	 * @param conn
	 * @param tbName
	 */
	public TBBaseDevice(Connection conn, final String tbName) {
		// Every SQL string is built from tbName, so a table passed here must have the same six
		// device columns as base_device.
		super(conn, tbName);
	}
	
	@Override
	public String getTableVersion() {
		return "";
	}

	@Override
	public String getInsertSQL() {
		// The column order here fixes the parameter indexes 1 to 6 that addInsertBatch binds;
		// reordering one requires reordering the other.
		String insertdbSQL = "INSERT INTO " + tbName + "("
				+FD_DEVICE_NAME			+", "
				+FD_IP					+", "
				+FD_TCP_RECEIVE_PORT	+", "
				+FD_DEVICE_TYPE			+", "
				+FD_GROUP_ID			+", "
				+FD_STREAMING_MODE		+") VALUES(?,?,?,?,?,?)";
		return insertdbSQL;
	}

	@Override
	public String getSelectSQL() {
		String sqlStr="SELECT *";
		sqlStr+=" FROM "+tbName;
		sqlStr+=" ORDER BY "+FD_DEVICE_NAME+" ";
		return sqlStr;
	}

	@Override
	public void retrieveTo(ResultSet res, Object obj) throws Exception {
		// The parent maps its own columns first, so an object that is not a BaseDevice still gets
		// those and nothing else.
		super.retrieveTo(res, obj);
		if(obj instanceof BaseDevice){
			BaseDevice dstObj=(BaseDevice)obj;
			dstObj.setDeviceName(StrUtil.getString(res.getString(FD_DEVICE_NAME)));
			dstObj.setIp(StrUtil.getString(res.getString(FD_IP)));
			// The int is narrowed to short, so a stored value above 32767 wraps, e.g. 40000
			// becomes -25536.
			dstObj.setTcpReceivePort((short)res.getInt(FD_TCP_RECEIVE_PORT));
			// Stored codes are turned back into enums here, while writes store getCode(), so a
			// device type round-trips through its numeric code.
			dstObj.setDeviceType(DeviceType.getDeviceType(res.getInt(FD_DEVICE_TYPE)));
			dstObj.setGroupId(res.getShort(FD_GROUP_ID));
			dstObj.setStreamingMode(StreamingMode.getStreamingMode(res.getInt(FD_STREAMING_MODE)));
		}
	}
	/**
	 * 增加要更新的參數，做法如單筆更新，只是改為呼叫 ps.addBatch()
	 * @param pst 	要更新的PreparedStatement，呼叫者一定要準備好
	 * @param obj	要更新的DataObject，如果類別不相等，則回傳false
	 * @return 		true:參數填入成功<br>
	 * 				false:參數填入失敗
	 */
	@Override
	protected boolean addInsertBatch(PreparedStatement pst, Object obj)throws Exception {
		// Returning false for any other type tells the caller nothing was added to the batch for
		// this object.
		if(obj instanceof BaseDevice){
			BaseDevice dstObj=(BaseDevice)obj;

			pst.setString(1, dstObj.getDeviceName());//設定設備名稱
			pst.setString(2, dstObj.getIp());//設定IP
			pst.setInt(3, dstObj.getTcpReceivePort());//設定TCP接收port
			// A null device type or streaming mode throws a NullPointerException out of this
			// method.
			pst.setInt(4, dstObj.getDeviceType().getCode());//設定設備類別
			pst.setInt(5, dstObj.getGroupId());//設定群組ID
			pst.setInt(6, dstObj.getStreamingMode().getCode());//設定串流模式

			pst.addBatch();
			return true;
		}
		return false;
	}
	/**
	 * 檢查是否已存在相同的記錄
	 * @param deviceName
	 * @param ip
	 * @return null:表示錯誤(檢視errorStr)；obj:表示已存在的BaseDevice
	 */
	public BaseDevice isExistData(String deviceName,String ip){
		initialError();//設定原始無錯誤
		BaseDevice dstObj=null;
		String sqlStr="";

		sqlStr+="SELECT * ";
		sqlStr+=" FROM "+tbName;
		sqlStr+=" WHERE ("+FD_DEVICE_NAME+"=?)";
		sqlStr+=" AND ("+FD_IP+"=?)";


		PreparedStatement pst=null;
		ResultSet res=null;
		try{
			pst=conn.prepareStatement(sqlStr);
			pst.setString(1, deviceName);
			pst.setString(2, ip);
			res=pst.executeQuery();
			// Only the first matching row is read; any further rows with the same name and IP are
			// ignored.
			if(res.next()){
				dstObj=new BaseDevice();
				retrieveTo(res, dstObj);
				//----------------------------------------------------------------------------
				setResultOk();//回傳沒有任何錯誤
			}else{
				String tmpStr="Device name is not exist";
				if(il8n!=null){
					tmpStr=il8n.getString("DeviceNameIsNotExist",tmpStr);
				}
				setResultError(0,tmpStr+"!");
			}
		}catch(Exception e){
			setResultUnknow("isExistData Exception:"+e.toString());
			LOGGER.trace(e.toString(), e);
		}finally{
			// The result set is closed before its statement, and close failures are swallowed so
			// they cannot replace the method's result.
			if(res!=null){
				try {
					res.close();
				} catch (SQLException ex) {/* nothing */}
				res=null;
			}
			if(pst!=null){
				try {
					pst.close();
				} catch (SQLException ex) {/* nothing */}
				pst=null;
			}
		}
		return dstObj;
	}
	/**
	 * 檢查目前的設備名稱是否已存在
	 * @param deviceName 設備名稱
	 * @return 成功查詢到這筆記錄，則回傳BaseDevice物件；沒有查詢到這筆記錄回傳null；否則回傳null並將errorStr訂為錯誤訊息
	 */
	public BaseDevice isExistDeviceName(String deviceName){
		initialError();//設定原始無錯誤
		BaseDevice dstObj=null;
		String sqlStr="SELECT * FROM "+tbName+" WHERE (";
		sqlStr+=FD_DEVICE_NAME+"=?"+")";


		PreparedStatement pst=null;
		ResultSet res=null;
		try{
			pst=conn.prepareStatement(sqlStr);
			pst.setString(1, deviceName);
			res=pst.executeQuery();
			if(res.next()){
				dstObj=new BaseDevice();
				retrieveTo(res, dstObj);
				//----------------------------------------------------------------------------
			}else{
				// Not found gives errorCode 0, an exception gives -1, and a found row leaves
				// whatever initialError set.
				errorCode=0;
				errorStr="Device name is not exist";
				if(il8n!=null){
					errorStr=il8n.getString("DeviceNameIsNotExist",errorStr);
				}
			}
		}catch(Exception e){
			errorCode=-1;
			errorStr="isExistDeviceName Exception:"+e.toString();
			LOGGER.trace(e.toString(), e);
		}finally{
			if(res!=null){
				try {
					res.close();
				} catch (SQLException ex) {/* nothing */}
				res=null;
			}
			if(pst!=null){
				try {
					pst.close();
				} catch (SQLException ex) {/* nothing */}
				pst=null;
			}
		}
		return dstObj;
	}
	/**
	 * 根據主鍵更新基本設備資訊，請先取得所要更新的類別做修改，然後再呼叫(資料更新前不檢查資料是否正常，並且完全信任)
	 * @param 	obj，必須要轉型為BaseDevice
	 * @return	失敗傳回0(-1或負數也是)，成功則回傳更新的筆數
	 */
	@Override
	public int update(Object obj){
		initialError();//設定原始無錯誤
		if(obj instanceof BaseDevice){
			BaseDevice dstObj=(BaseDevice)obj;
			String updateSQL="UPDATE "+tbName+" ";
			updateSQL+="SET ";
			updateSQL+=FD_DEVICE_NAME+"=?";			//1-設定設備名稱
			updateSQL+=", "+FD_IP+"=?";					//2-設定IP
			updateSQL+=", "+FD_TCP_RECEIVE_PORT+"=?";	//3-設定TCP接收Port
			updateSQL+=", "+FD_DEVICE_TYPE+"=?";		//4-設定設備類別
			updateSQL+=", "+FD_GROUP_ID+"=?";			//5-設定群組ID
			updateSQL+=", "+FD_STREAMING_MODE+"=?";	//6-設定串流模式

			//設定條件式
			updateSQL+=" WHERE ("+FD_ID+"=?) ";

			PreparedStatement pst=null;
			try{
				pst=conn.prepareStatement(updateSQL);
				pst.setString(1, dstObj.getDeviceName());	//1-設定設備名稱
				pst.setString(2, dstObj.getIp());			//2-設定IP
				pst.setInt(3, dstObj.getTcpReceivePort());	//3-設定TCP接收Port
				pst.setInt(4, dstObj.getDeviceType().getCode());//4-設定設備代號
				pst.setInt(5, dstObj.getGroupId());			//5-設定群組ID
				pst.setInt(6, dstObj.getStreamingMode().getCode());	//6-設定串流模式
				pst.setInt(7, dstObj.getId());				//7-設定基本設備編號

				// Returns the affected row count directly, which is 0 when no row carries that id.
				return pst.executeUpdate();
			}catch(SQLException e){
				// Only SQLException is caught here; a null enum getter throws out of update before
				// the statement runs.
				errorCode=-1;
				errorStr="update exception :"+e.toString();
			}finally{
				if(pst!=null){
					try {
						pst.close();
					} catch (SQLException ex) {/* ignored */}
					pst=null;
				}
			}
		}else{
			errorCode=0;
			errorStr="Argument is not correct!";
			if(il8n!=null){
				errorStr=il8n.getString("ArgumentIsNotCorrect",errorStr);
			}
		}
		// Reached only on failure: -1 after an SQL error, 0 for a non-BaseDevice argument.
		return errorCode;
	}
	/**
	 * 新增一筆基本設備資料，並更新主索引值
	 * @param obj：要新增的BaseDevice
	 * @return <0：表示錯誤(檢視errorStr)；<br>
	 *   	  =0：表示新增至資料庫錯誤(檢視errorStr)；<br>
	 *   	  >0：表示新增的主索引
	 * @throws SQLException
	 */
	public int add(BaseDevice obj)throws SQLException{
		initialError();//設定原始無錯誤
		BaseDevice existObj=isExistData(obj.getDeviceName(),obj.getIp());
		if(existObj!=null){
			errorCode=-2;
			errorStr="is already exist ";
			//--------------------------------------------------------------
			if(il8n!=null){
				errorStr=il8n.getString("IsAlreadyExist",errorStr);
			}
			// With device name "cam1" and no il8n, the message becomes the quoted name-dash-IP
			// pair followed by "is already exist ！".
			errorStr="'" + obj.getDeviceName() +"-"+obj.getIp() + "'" + errorStr + "！";
		}else{
			if(insertAll(new Object[]{obj})>0){
				// The new id is not taken from the insert itself; it is found by looking up the
				// same name and IP again.
				existObj=isExistData(obj.getDeviceName(),obj.getIp());
				if(existObj!=null){
					obj.setId(existObj.getId());
					return obj.getId();
				}else{
					errorCode=-3;
					//-------------------------------------------------------------------------
					String tmpStr="新增完成，但無法取得新增後的id！";
					if(il8n!=null){
						tmpStr=il8n.getString("AppendedFinishButCantGetId",tmpStr);
					}
					// The new text is prefixed to errorStr, which at this point holds the message
					// left by the second lookup.
					errorStr=tmpStr+errorStr;
				}
			}
		}
		return errorCode;
	}
	
}
