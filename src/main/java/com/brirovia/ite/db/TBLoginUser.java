/*
 * Stores login accounts, a username and a password, in the login_user table through JDBC and
 * AbstractTable, and checks credentials against it. retrieveTo and addInsertBatch map the two
 * columns to and from LoginUser. add and doAdd both reject a username that already exists, insert
 * through insertAll, and read the row back by username to get its id. isExistUser and
 * isExistUser2Obj match both columns through the inherited isExist, then close the statement
 * behind the ResultSet it returns. Failures are reported through errorCode and errorStr, with
 * localized text from il8n when it is set.
 */
package com.brirovia.ite.db;

import com.brirovia.db.AbstractTable;
import com.brirovia.ite.data.LoginUser;
import com.brirovia.utility.StrUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 系統登入使用者資料表<br><br>
 * 包含登入帳號與密碼
 */
public class TBLoginUser extends AbstractTable {
	/**
	 * 資料表名稱
	 */
	public final static String TB_LOGIN_USER="login_user";
	/**
	 * 欄位名稱，登入帳號
	 */
	public final static String FD_USERNAME="username";
	/**
	 * 欄位名稱，登入密碼
	 */
	public final static String FD_PASSWORD="password";

	/**
	 * 建構子
	 * @param conn
	 */
	public TBLoginUser(Connection conn) {
		super(conn,TB_LOGIN_USER);
	}
	@Override
	public String getTableVersion() {
		return "";
	}
	@Override
	public String getInsertSQL() {
		// Username must stay parameter 1 and password parameter 2 to match the binding in
		// addInsertBatch.
		String insertdbSQL = "INSERT INTO " + tbName + "("
				+FD_USERNAME+", "
				+FD_PASSWORD+") VALUES(?, ?)";
		return insertdbSQL;
	}
	@Override
	public String getSelectSQL() {
		String sqlStr="SELECT *";
		sqlStr+=" FROM "+tbName;
		sqlStr+=" ORDER BY "+FD_USERNAME+" ";
		return sqlStr;
	}
	@Override
	public void retrieveTo(ResultSet res, Object obj) throws Exception {
		// The parent fills its own columns first; only LoginUser objects also get username and
		// password.
		super.retrieveTo(res, obj);
		if(obj instanceof LoginUser){
			LoginUser dstObj=(LoginUser)obj;
			dstObj.setUsername(StrUtil.getString(res.getString(FD_USERNAME)));
			dstObj.setPassword(StrUtil.getString(res.getString(FD_PASSWORD)));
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
	protected boolean addInsertBatch(PreparedStatement pst, Object obj)
			throws Exception {
		// Any other object type is left out of the batch and reported as false.
		if(obj instanceof LoginUser){
			LoginUser dstObj=(LoginUser)obj;

			pst.setString(1, dstObj.getUsername());

			pst.setString(2, dstObj.getPassword());


			pst.addBatch();
			return true;
		}
		return false;
	}
	/**
	 * 檢查是否已存在相同的記錄
	 * @param username
	 * @return null:表示錯誤(檢視errorStr)；obj:表示已存在的LoginUser
	 */
	public LoginUser isExistData(String username){
		initialError();//設定原始無錯誤
		LoginUser dstObj=null;
		String sqlStr="";

		sqlStr+="SELECT * ";
		sqlStr+=" FROM "+tbName;
		sqlStr+=" WHERE ("+FD_USERNAME+"=?)";

		PreparedStatement pst=null;
		ResultSet res=null;
		try{
			pst=conn.prepareStatement(sqlStr);
			pst.setString(1, username);
			res=pst.executeQuery();
			// Only the first row with this username is read; add and doAdd refuse to insert a
			// second one.
			if(res.next()){
				dstObj=new LoginUser();
				retrieveTo(res, dstObj);
				//----------------------------------------------------------------------------
				setResultOk();//回傳沒有任何錯誤
			}else{
				String tmpStr="Username is not exist!";
				if(il8n!=null){
					tmpStr=il8n.getString("UsernameIsNotExist",tmpStr);
				}
				setResultError(0,tmpStr);
			}
		}catch(Exception e){
			setResultUnknow("isExistData Exception:"+e.toString());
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
	 * 根據主鍵更新系統登入資料，請先取得所要更新的類別做修改，然後再呼叫(資料更新前不檢查資料是否正常，並且完全信任)
	 * @param 	obj，必須要轉型為LoginUser
	 * @return	失敗傳回0(-1或負數也是)，成功則回傳更新的筆數
	 */
	@Override
	public int update(Object obj){
		initialError();//設定原始無錯誤
		if(obj instanceof LoginUser){
			LoginUser dstObj=(LoginUser)obj;
			String updateSQL="UPDATE "+tbName+" ";
			updateSQL+="SET ";
			// Only the username is rewritten; the password column is left as is and changes only
			// through updatePassword.
			updateSQL+=FD_USERNAME+"=?";//1

			//設定條件式
			updateSQL+=" WHERE ("+FD_ID+"=?) ";

			PreparedStatement pst=null;
			try{
				pst=conn.prepareStatement(updateSQL);
				pst.setString(1, dstObj.getUsername());//1
				pst.setInt(2, dstObj.getId());//2

				// Returns the row count, which is 0 when no row has this id.
				return pst.executeUpdate();
			}catch(SQLException e){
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
			// A non-LoginUser argument yields 0, which the javadoc treats as failure.
			errorCode=0;
			errorStr="Argument is not correct!";
			if(il8n!=null){
				errorStr=il8n.getString("ArgumentIsNotCorrect",errorStr);
			}
		}
		return errorCode;
	}
	@Override
	protected int doAdd(Object obj){
		if(obj instanceof LoginUser){
			LoginUser srcObj=(LoginUser)obj;
			LoginUser existObj=isExistData(srcObj.getUsername());
			if(existObj!=null){
				errorCode=-2;
				errorStr="is already exist";
				//--------------------------------------------------------------------
				if(il8n!=null){
					errorStr=il8n.getString("IsAlreadyExist",errorStr);
				}
				errorStr="'"+srcObj.getUsername() + "'" + errorStr+"！";
				// Returns -2 at once, so no insert is attempted for a duplicate username.
				return errorCode;
			}else if(insertAll(new Object[]{obj})>0){
				existObj=isExistData(srcObj.getUsername());
				if(existObj!=null){
					srcObj.setId(existObj.getId());
					return srcObj.getId();
				}else{
					errorCode=-3;
					//-------------------------------------------------------------------------
					String tmpStr="新增完成，但無法取得新增後的id！";
					if(il8n!=null){
						tmpStr=il8n.getString("AppendedFinishButCantGetId",tmpStr);
					}
					// On -3, errorStr becomes the id-lookup message followed by the "not exist"
					// text from the second lookup.
					errorStr=tmpStr+errorStr;
				}
			}
			return errorCode;
		}
		// The message is built from two localized pieces, e.g. without il8n "Append fail!"
		// followed by the object-mismatch text.
		errorStr="Append fail";
		if(il8n!=null){
			errorStr=il8n.getString("AppendFail",errorStr);
		}
		errorStr+="!";
		String tmpStr="資料物件不符合!";
		if(il8n!=null){
			tmpStr=il8n.getString("DataObjectIsNotMatch",tmpStr);
		}
		errorStr+=tmpStr;
		return errorCode;
	}
	/**
	 * 新增一筆系統登入記錄，並更新主索引值
	 * @param obj：要新增的LoginUser
	 * @return <0：表示錯誤(檢視errorStr)；<br>
	 *   	  =0：表示新增至資料庫錯誤(檢視errorStr)；<br>
	 *   	  >0：表示新增的主索引
	 * @throws SQLException
	 */
	public int add(LoginUser obj) throws SQLException{
		initialError();//設定原始無錯誤
		LoginUser existObj=isExistData(obj.getUsername());
		if(existObj!=null){
			errorCode=-2;
			errorStr="is already exist";
			if(il8n!=null){
				errorStr=il8n.getString("IsAlreadyExist",errorStr);
			}
			errorStr="'"+obj.getUsername() + "'" + errorStr+"！";
		}else{
			// The id is obtained afterwards by looking the username up again, not from the insert.
			if(insertAll(new Object[]{obj})>0){
				existObj=isExistData(obj.getUsername());
				if(existObj!=null){
					obj.setId(existObj.getId());
					return obj.getId();
				}else{
					errorCode=-3;
					String tmpStr="新增完成，但無法取得新增後的id";
					if(il8n!=null){
						tmpStr=il8n.getString("AppendedFinishButCantGetId",tmpStr);
					}
					// Unlike doAdd, an "!" separates the id-lookup message from the lookup's "not
					// exist" text.
					errorStr=tmpStr+"!"+errorStr;
				}
			}
		}
		return errorCode;
	}
	/**
	 * 是否存在此用戶
	 * @param username
	 * @param password
	 * @return true:存在此帳號與密碼的用戶；false:不存在或查詢失敗
	 */
	public boolean isExistUser(String username,String password){
		// Both columns must match exactly; a correct username with a wrong password counts as no
		// user.
		String fields[]={FD_USERNAME,FD_PASSWORD};
		String values[]={username,password};
		ResultSet res=isExist(fields,values);
		if(res!=null){
			try{
				// The finally block still runs after this return, so the statement is closed
				// whether a row was found or not.
				return res.next();
			}catch(SQLException e){
				//nothing
			}finally{
				try {
					// Closing the statement rather than the ResultSet releases both, because JDBC
					// closes a statement's open result set with it.
					res.getStatement().close();
				} catch (SQLException e) {/* nothing */}
				res=null;
			}
		}
		return false;
	}
	/**
	 * 是否存在此用戶，如果有則回傳所查詢到的資料
	 * @param username
	 * @param password
	 * @return 查詢到的LoginUser；不存在或失敗時回傳null
	 */
	public LoginUser isExistUser2Obj(String username,String password){
		LoginUser user=null;
		String fields[]={FD_USERNAME,FD_PASSWORD};
		String values[]={username,password};
		ResultSet res=isExist(fields,values);
		if(res!=null){
			try{
				if(res.next()){
					user=new LoginUser();
					try {
						// A mapping failure is logged and turns the found row into a null result,
						// the same as no match.
						retrieveTo(res, user);
					} catch (Exception e) {
						LOGGER.trace("isExistUser2Obj"+e.toString());
						user=null;
					}
				}
			}catch(SQLException e){
				//nothing
			}
			// The statement is closed after any outcome of the read, including a caught
			// SQLException.
			try {
				res.getStatement().close();
			} catch (SQLException e) {/* nothing */}
			res=null;
		}
		return user;
	}
	/**
	 * 更新用戶密碼
	 * @param username 用戶帳號
	 * @param password 舊密碼
	 * @param passwordNew 新密碼
	 * @return 傳回更新受影響筆數
	 */
	public int updatePassword(String username,String password,String passwordNew){
		LOGGER.trace("username:"+username);
		initialError();//初始錯誤訊息
		String updateSQL="UPDATE "+tbName+" ";
		updateSQL+="SET ";
		updateSQL+=FD_PASSWORD+"=?";						//1 設定 新密碼
		// The old password is part of the condition, so a wrong old password updates 0 rows and
		// returns 0 with no error text set.
		updateSQL+=" WHERE ("+FD_USERNAME+"=?) ";			//2 設定 用戶
		updateSQL+=" AND ("+FD_PASSWORD+"=?) ";				//3 設定 舊密碼
		
		PreparedStatement pst=null;
		try{
			pst=conn.prepareStatement(updateSQL);
			pst.setString(1, passwordNew);					//1 設定 新密碼
			pst.setString(2, username);						//2 設定 用戶
			pst.setString(3, password);						//3 設定 舊密碼
			return pst.executeUpdate();
		}catch(SQLException e){
			errorCode=-1;
			errorStr="updatePassword exception :"+e.toString();
		}finally{
			if(pst!=null){
				try{
					pst.close();
				}  catch (SQLException ex) {/* ignored */}
				pst=null;
			}
		}
		// Reached only after an SQLException, so the caller sees -1.
		return errorCode;
	}
}
