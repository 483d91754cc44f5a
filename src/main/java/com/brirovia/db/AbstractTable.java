/*
 * Provides a base data-access object for one database table, bound to a JDBC Connection and a
 * table name. The constructor reads the database type name from /database.properties on the
 * classpath and maps it to a DBType. That type then decides the script folder, the drop syntax,
 * the max-id SQL and which "already exists" errors make createTable run an upgrade instead. Schema
 * and seed steps run SQL scripts loaded as classpath resources under /dbscript; each script name
 * is built from the table name, a suffix and the subclass's table version. Public operations begin
 * with initialError and report failure through the shared errorCode/errorStr fields instead of
 * throwing, so callers must read those fields before the next call resets them.
 */
package com.brirovia.db;

import com.brirovia.data.DataId;
import com.brirovia.form.il8nStr;
import com.brirovia.utility.StrUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 操作資料庫物件。
 */
public abstract class AbstractTable {
    /**
     * Failures in this class are logged at trace level, except in isExist and add, which log at
     * warn.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(AbstractTable.class.getName());

    /**
     * Localised message source used only by insertAll and add; while it is null they use the
     * built-in English text. It is set only through refreshIl8n.
     */
    protected il8nStr il8n;
    /** create */
    public static final String POST_NAME_CREATE = "create";
    /** upgrade */
    public static final String POST_NAME_UPGRADE = "upgrade";
    /** 初始資料。 */
    public static final String POST_NAME_INITIAL_DATA = "initial.data";
    /** 測試資料。 */
    public static final String POST_NAME_TEST_DATA = "test.data";


    
    /** 錯誤代碼（-1 是例外）。 */
    public int errorCode;
    
    /** 錯誤內容。 */
    public String errorStr;

    /** 初始化錯誤。 */
    public void initialError() {
        // Every public operation calls this first, so errorCode and errorStr describe only the
        // latest call. Note that 0 means both "no error yet" and, in getDataToObj and insertAll,
        // "no data".
        this.errorCode = 0;
        this.errorStr = "";
    }

    /**
     * Formats the current status for logging; for example, code -1 with text "x" gives
     * "errorCode:-1, errorStr:x".
     */
    public String toErrorStr() {
        return "errorCode:" + this.errorCode + ", errorStr:" + this.errorStr;
    }

    /**
     * Status codes used in this class: 1 ok, 0 plain error or no data, -1 exception, -4 failure
     * inside add; getDataToObj also stores a found id here.
     */
    public void setResultError(int errorCode,String errorStr) {
        this.errorCode = errorCode;
        this.errorStr = errorStr;
    }
    
    /**
     * Records a plain error with code 0, the same value initialError leaves, so callers must check
     * errorStr to tell it apart.
     */
    public void setResultError(String errorStr) {
        setResultError(0, errorStr);
    }
    
    /**
     * Code 1 marks success; the text is kept as an informational message.
     */
    public void setResultOk(String errorStr) {
        setResultError(1, errorStr);
    }

    public void setResultOk() {
        setResultOk("");
    }
    
    /**
     * Code -1 is the value used for exceptions elsewhere in this class.
     */
    public void setResultUnknow(String errorStr) {
        setResultError(-1, errorStr);
    }

    /** 欄位名稱 ID。 */
    public static String FD_ID = "id";
    
    

    /** 欄位名稱 ID。 */
    public static String FN_ID = "id";
    
    
    /**
     * The connection is never closed by this class; close() only resets the error state.
     */
    protected Connection conn = null;
    /**
     * Concatenated directly into every SQL string and into the script file names.
     */
    protected String tbName = null;
    
    
    /**
     * Raw type name from the properties file, used as the script subfolder. It stays "" when the
     * properties file is absent.
     */
    protected String dbType = "";
    
    /**
     * Stays UNKNOW when the name is not recognised; with UNKNOW, createTable never takes the
     * upgrade path and the default SQL branches are used.
     */
    protected DBType fDBType = DBType.UNKNOW;
    
    public Connection getConnection() {
        return conn;
    }

    public String getTableName() {
        return tbName;
    }

    public void setTableName(String tbName) {
        this.tbName = tbName;
    }

    
    /**
     * Reflects setDBType, while the script folder still comes from dbType.
     */
    public DBType getDBType() {
        return fDBType;
    }

    /**
     * Changes only fDBType, not dbType, so SQL variants switch but script paths keep the folder
     * read from properties.
     */
    public void setDBType(DBType dbType) {
        this.fDBType = dbType;
    }

    
    /**
     * Opens and parses /database.properties again for every instance created.
     */
    public AbstractTable(Connection conn, String tbName) {
        this.conn = conn;
        this.tbName = tbName;
        this.dbType = getProperties("db.type.name");
        
        this.fDBType = DBType.getDBType(this.dbType);
    }
    
    
    /**
     * Does not touch the connection; only clears errorCode and errorStr.
     */
    protected void close() {
        initialError();
    }

    /**
     * Version appended to script names; an empty value leaves it out of the name.
     */
    public abstract String getTableVersion();

    /**
     * SQL prepared once by insertAll and shared by every addInsertBatch call.
     */
    public abstract String getInsertSQL();
    

    /**
     * Example: tbName "users", postName "create", version "2", dbType "pg" gives
     * "/dbscript/pg/users.create.2.sql" when includeDBTypeDir is true, and
     * "/dbscript/users.create.2.sql" when false. Unlike the one-argument overload, "/dbscript/" is
     * always added.
     */
    public String retrieveTableFileName(String postName,boolean includeDBTypeDir) {
        String fileName = tbName + "." + postName;
        String tableVersion = getTableVersion();
        if (!StrUtil.isEmpty(tableVersion)) {
            fileName = fileName + "." + tableVersion;
        }
        fileName = fileName + ".sql";
        if (includeDBTypeDir && !StrUtil.isEmpty(this.dbType)) {
            fileName = this.dbType + "/" + fileName;
        }
        fileName = "/dbscript/" + fileName;
        return fileName;
    }

    
    
    /**
     * 設定檔案全路徑名稱。
     * （dbscript/資料庫類型/表格名稱.postName.版號.sql）
     * 
     * @param postName 後綴名
     * 
     * @return 檔案全路徑名稱。
     */
    public String retrieveTableFileName(String postName) {
        // When dbType is empty, no "/dbscript/" prefix is added and the result, e.g.
        // "users.create.sql", is a relative name that getResourceAsStream resolves against the
        // subclass's package.
        String fileName = tbName + "." + postName;
        String tableVersion = getTableVersion();
        if (!StrUtil.isEmpty(tableVersion)) {
            fileName = fileName + "." + tableVersion;
        }
        fileName = fileName + ".sql";
        if (!StrUtil.isEmpty(this.dbType)) {
            fileName = "/dbscript/" + this.dbType + "/" + fileName;
        }
        
        return fileName;
    }

    /**
     * 從檔案裡取得 sql 字串。
     * 
     * @param fileName 包含路徑的檔案全名稱。
     * 
     * @return sql 字串。
     * 
     * @throws Exception 例外。
     * 
     */
    public String getSQLFromFile(String fileName) throws Exception {
        // A missing resource yields "", which the doCreateTable and doUpgradeTable callers treat
        // as "no script".
        InputStream is = this.getClass().getResourceAsStream(fileName);
        if (is == null) {
            return "";
        }
        
        // Lines are rejoined with "\n" and the whole file is returned as one string, which the
        // callers run in a single executeUpdate.
        BufferedReader br = new BufferedReader(new InputStreamReader(is,"UTF-8"));
        StringBuilder sb = new StringBuilder();
        String str = "";
        while ((str = br.readLine()) != null) {
            sb.append(str + "\n"); 
        }
        is.close();
        
        return sb.toString();
    }

    /**
     * 真正動作的更新表格 function ，繼承的類別要 override 時使用。
     * 
     * @param stat Statement物件。
     * 
     * @return 是否成功。
     * 
     * @throws Exception 例外。
     */
    protected boolean doUpgradeTable(Statement stat) throws Exception {
        // A missing upgrade script still returns true: no script means nothing to upgrade.
        boolean aResult = false;
        
        String sqlStr = "";
        
        sqlStr = getSQLFromFile(retrieveTableFileName(POST_NAME_UPGRADE));
        
        if (!StrUtil.isEmpty(sqlStr)) {
            // The whole script is sent as one statement, so whether several statements in one file
            // run depends on the driver.
            stat.executeUpdate(sqlStr);
            aResult = true;
        }else{
            aResult = true;
        }
            
        return aResult;
    }
    
    /**
     * 更新表格。
     * 
     * @return 是否成功。
     */
    public boolean upgradeTable() {
        // aResult is never set on the exception path, so any exception returns false, even the
        // tolerated ones (empty SQLState, or a message containing "exists") that leave errorCode
        // at 0.
        boolean aResult = false;
        
        initialError();
        
        Statement stat = null;
        
        try{
            stat = conn.createStatement();
            
            // Returning from inside try still runs the finally block, so the statement is closed.
            return doUpgradeTable(stat);
        }catch(Exception e){
            LOGGER.trace(e.toString());
            
            if (e instanceof SQLException) {
                SQLException ec = (SQLException) e;
                
                LOGGER.trace("Upgrade table errorCode:" + ec.getErrorCode() + ", SQLState:" + ec.getSQLState());
                
                // Tolerated cases leave errorCode and errorStr as initialError set them.
                if ("".equals(ec.getSQLState())) { // empty sql state
                    
                }else if (ec.getMessage().contains("exists")) { //表已經存在
                    
                }else {
                    LOGGER.trace("upgradeTable not exist:\n", e);
                    // Only unrecognised SQL errors and non-SQL exceptions mark the call as failed
                    // with -1.
                    errorCode = -1;
                    errorStr = "Upgrade Table Exception :" + e.toString();
                }
            }else{
                LOGGER.trace("upgradeTable:\n", e);
                errorCode = -1;
                errorStr = "Upgrade Table Exception :" + e.toString();
            }
        }finally{
            if (stat != null) {
                try {
                    stat.close();
                } catch (SQLException e) {
                }
                stat = null;
            }
        }
        
        return aResult;
    }
    
    /**
     * 真正動作的新增表格 function ，繼承的類別要 override 時使用。
     * 
     * @param stat Statement物件。
     * 
     * @return 是否成功。
     * 
     * @throws Exception 例外。
     */
    protected boolean doCreateTable(Statement stat) throws Exception {
        // Unlike doUpgradeTable, a missing create script returns false.
        boolean aResult = false;
        
        String sqlStr = "";
        
        sqlStr = getSQLFromFile(retrieveTableFileName(POST_NAME_CREATE));
        
        if (!StrUtil.isEmpty(sqlStr)) {
            stat.executeUpdate(sqlStr);
            aResult = true;
        }
            
        return aResult;
    }

    /**
     * 產生表格。
     * 
     * @return 是否成功。
     */
    public boolean createTable() {
        // If the table already exists, createTable falls back to upgradeTable, but it still
        // returns false in that case, because aResult is only set by a successful doCreateTable.
        boolean aResult = false;
        
        initialError();
        
        Statement stat = null;
        
        try {
            stat = conn.createStatement();
            
            aResult = doCreateTable(stat);
        } catch (Exception e) {
            
            if( e instanceof java.sql.SQLException){
                SQLException ec = (SQLException) e;
                
                LOGGER.trace("create table " + tbName + " errorCode:" + ec.getErrorCode() + ", SQLState:" + ec.getSQLState());
                // -1 is set first. In the "already exists" path, upgradeTable calls initialError,
                // so a successful upgrade resets errorCode to 0 while createTable still returns
                // false.
                errorCode = -1;
                errorStr = "Create Table Exception:\n" + e.toString();

                // "Already exists" is detected per database: for SQL Server by SQLState S0001 or
                // vendor code 2714; for PostgreSQL by 42P07; for HSQLDB by 42504; for the last
                // two, also by a message containing "exists". SQLState 42501 on any type keeps -1
                // and is not logged.
                if ( (this.fDBType == DBType.SQLSERVER && ("S0001".equals(ec.getSQLState()) || (ec.getErrorCode() == 2714))) //表已經存在
                        || (this.fDBType == DBType.POSTGRESQL && (("42P07".equals(ec.getSQLState())) || (ec.getMessage().contains("exists")))) //表已經存在
                        || (this.fDBType == DBType.HSQLDB && (("42504".equals(ec.getSQLState())) || (ec.getMessage().contains("exists")))) //表已經存在
                        ) { //表已經存在
                    // When the upgrade also fails, its error is replaced by the vendor code and
                    // message of the original create exception.
                    if (!upgradeTable()) {
                        errorCode = ec.getErrorCode();
                        errorStr = ec.getMessage();
                    }
                }else if ("42501".equals(ec.getSQLState())){ //沒有使用權
                }else{
                    // Any other SQL error is only logged; errorCode stays -1 from above.
                    LOGGER.trace("createTable error:\n", e);
                }
            }else{
                LOGGER.trace(e.toString(), e);
                errorCode = -1;
                errorStr = "Create Table Exception:\n" + e.toString();
            }
        }finally{
            if (stat != null) {
                try {
                    stat.close();
                } catch (SQLException e) {
                }
                stat = null;
            }
        }
        return aResult;
    }

    /**
     * 真正動作的新增初始資料 function ，繼承的類別要 override 時使用。
     * 
     * @param stat Statement物件。
     * 
     * @return 是否成功。
     * 
     * @throws Exception 例外。
     */
    protected boolean doCreateInitialData(Statement stat) throws Exception {
        // First tries the script in the database-type folder, then the shared "/dbscript/" file;
        // false is returned only when neither exists.
        String fileName = retrieveTableFileName(POST_NAME_INITIAL_DATA);

        InputStream is = this.getClass().getResourceAsStream(fileName);

        
        if (is == null) { // 沒有指定資料庫的資料。
            fileName = retrieveTableFileName(POST_NAME_INITIAL_DATA,false);
            is = this.getClass().getResourceAsStream(fileName);
            if (is == null) {
                return false;
            }
            
        }
        
        
        // Runs one statement per non-empty line, so a single statement cannot span several lines
        // in this file.
        BufferedReader br = new BufferedReader(new InputStreamReader(is,"UTF-8"));
        String str = "";
        while ((str = br.readLine()) != null) {
            if (!StrUtil.isEmpty(str)) {
                try{
                    // Per-line failures never stop the loop: SQL errors continue after logging and
                    // other exceptions are logged and passed, so the method returns true even if
                    // every line failed.
                    stat.executeUpdate(str);
                    
                }catch(Exception e){
                    LOGGER.trace(str);
                    
                    if (e instanceof SQLException) {
                        SQLException ec = (SQLException) e;
                        
                        LOGGER.trace("Initial data errorCode:" + ec.getErrorCode() + ", SQLState:" + ec.getSQLState());
                        
                        // A unique-key violation lets the seed file be re-run on a table that
                        // already holds the rows.
                        if ("23505".equals(ec.getSQLState())) { //違反唯一索引
                            
                            continue;
                        }else if (ec.getMessage().contains("exists")) {
                            continue;
                        }
                        // Other SQL errors are skipped in the same way, only logged.
                        LOGGER.trace("doCreateInitialData no 23505:\n", e);
                        continue;
                    }
                    LOGGER.trace("doCreateInitialData:\n", e);
                }
                    
            }
            
        }
        
        // Reached only after every line has been tried.
        is.close();
        
        return true;
    }

    /**
     * 產生初始資料。
     * 
     * @return 是否成功。
     */
    public boolean createInitialData() {
        // When no script is found, this returns false with errorCode still 0; -1 is set only when
        // an exception escapes doCreateInitialData, such as from creating the statement or reading
        // the file.
        boolean aResult = false;
        
        initialError();
        
        Statement stat = null;
        
        try{
            stat = conn.createStatement();
            
            aResult = doCreateInitialData(stat);
            
        }catch(Exception e){
            LOGGER.trace("createInitialData:\n", e);
            
            if (e instanceof SQLException) {
                SQLException ec = (SQLException) e;
                
                LOGGER.trace("errorCode:" + ec.getErrorCode() + ", SQLState:" + ec.getSQLState());
            }
            
            errorCode = -1;
            errorStr = "InitialData Exception:\n" + e.toString();
            
        }finally{
            if (stat != null) {
                try {
                    stat.close();
                } catch (SQLException e) {
                }
                stat = null;
            }
        }
        
        return aResult;
    }

    /**
     * 真正動作的新增測試資料 function ，繼承的類別要 override 時使用。
     * 
     * @param stat Statement物件。
     * 
     * @return 是否成功。
     * 
     * @throws Exception 例外。
     */
    protected boolean doCreateTestData(Statement stat) throws Exception {
        // Same two-step lookup as doCreateInitialData, logging each path it tries.
        String fileName = retrieveTableFileName(POST_NAME_TEST_DATA);
        LOGGER.trace("SQL檔案名稱:" + fileName);
        InputStream is = this.getClass().getResourceAsStream(fileName);
        
        if (is == null) { // 沒有指定資料庫的資料。
            LOGGER.trace("file \"" + fileName + "\" not exist.");
            fileName = retrieveTableFileName(POST_NAME_TEST_DATA,false);
            LOGGER.trace("SQL檔案名稱:" + fileName);
            is = this.getClass().getResourceAsStream(fileName);
            if (is == null) {
                LOGGER.trace("file \"" + fileName + "\" not exist.");
                
                return false;
            }
        }

        BufferedReader br = new BufferedReader(new InputStreamReader(is,"UTF-8"));

        String str = "";

        while ((str = br.readLine()) != null) {
            if (!StrUtil.isEmpty(str)) {
                try{
                    // Any failing line is logged with its text and skipped, whatever the error
                    // type.
                    stat.executeUpdate(str);
                }catch(Exception e){
                    LOGGER.trace("doCreateTestData:\n", e);
                    LOGGER.trace(str);
                }
            }
        }

        is.close();

        return true;
    }
    
    /**
     * 產生測試資料。
     * 
     * @return 是否成功。
     */
    public boolean createTestData() {
        // As with createInitialData, a missing test-data script gives false with errorCode 0.
        boolean aResult = false;
        
        initialError();
        
        Statement stat = null;
        
        try{
            stat = conn.createStatement();
            
            aResult = doCreateTestData(stat);
        }catch(Exception e){
            LOGGER.trace("doCreateTestData:\n", e);
            
            if (e instanceof SQLException) {
                SQLException ec = (SQLException) e;
                
                LOGGER.trace("errorCode:" + ec.getErrorCode() + ", SQLState:" + ec.getSQLState());
            }
            
            errorCode = -1;
            errorStr = "Create test data Exception:\n" + e.toString();
            
        }finally{
            if (stat != null) {
                try {
                    stat.close();
                } catch (SQLException e) {
                }
                stat = null;
            }
        }
        
        return aResult;
    }

    /**
     * 刪除表格。
     * 
     * @return 是否成功。
     */
    public boolean dropTable() {
        // Returns true only if the DROP runs without an exception; any SQLException sets -1.
        boolean aResult = false;

        initialError();
        
        Statement stat = null;

        try {
            stat = conn.createStatement();
            
            String sqlStr = "";
            switch (fDBType) {
            // IF EXISTS makes dropping a missing table succeed on PostgreSQL, while on other types
            // it ends in the catch below.
            case POSTGRESQL:
                sqlStr = "DROP TABLE IF EXISTS " + tbName;
                break;
            default:
                sqlStr = "DROP TABLE " + tbName;
                break;
            }

             stat.executeUpdate(sqlStr);

            aResult = true;

        } catch (SQLException e) {
            LOGGER.trace("dropTable:\n", e);
            
            errorCode = -1;
            errorStr = "Drop table Exception:\n" + e.toString();
        }finally{
            if (stat != null) {
                try {
                    stat.close();
                } catch (SQLException e) {
                }
                stat = null;
            }
        }

        return aResult;
    }

    /**
     * Get search SQL that maximun id.
     * 
     * @return String.
     */
    public String getSelectMaxIdSQL() {
        // Example for tbName "users": by default "SELECT (COALESCE(MAX(id),0) +1) AS max_id FROM
        // users"; on HSQLDB "SELECT (nvl(max(id),0)+1) AS max_id FROM users". An empty table gives
        // 1 on both.
        String sqlStr =  "SELECT (COALESCE(MAX(" + FD_ID + "),0) +1)";
        
        switch (fDBType) {
        case HSQLDB:
            // Uses the literal column "id" instead of FD_ID, so reassigning FD_ID does not change
            // the HSQLDB variant.
            sqlStr = "SELECT (nvl(max(id),0)+1)";
            break;
        default:
            break;
        }
        
        // The alias max_id is the column name getNextId reads.
        sqlStr = sqlStr + " AS max_id FROM " + tbName;
        
        return sqlStr;
    }
    
    /**
     * 取得下一個ID。
     * 
     * @return id
     */
      public int getNextId() {
            // The id is computed, not reserved: two calls before an insert return the same value.
            int id = 0;
            
            initialError();
            
            PreparedStatement pst = null;
            ResultSet rs = null;
            
            try {
                pst = conn.prepareStatement(getSelectMaxIdSQL());
                rs = pst.executeQuery();
                
                if (rs.next()) {
                    // id stays 0 when there is no row; -1 is kept for a failed query.
                    id = rs.getInt("max_id");
                }
            } catch (SQLException e) {
                id = -1;
                
                errorCode = -1;
                errorStr = "getNextId Exception:\n" + e.toString();
            }finally{
                if (rs != null) {
                    try {
                        rs.close();
                    } catch (SQLException e) {
                    }
                    rs = null;
                }
                
                if (pst != null) {
                    try {
                        pst.close();
                    } catch (SQLException e) {
                    }
                    pst = null;
                }
            }
            
            return id;
      }

      /**
       * The trailing space lets callers append a WHERE or ORDER BY clause directly.
       */
      public String getSelectSQL() {
          return "SELECT * FROM " + tbName + " ";
      }
          
      /**
       * 取得所有資料。
       * 
       * @return 資料。
       */
      public ResultSet getDatas() {
            // Returns null with errorCode -1 when the query fails.
            initialError();
            
            Statement stat = null;
            ResultSet res = null;
            
            try {
                stat = conn.createStatement();
                res = stat.executeQuery(getSelectSQL());
                
                // The Statement is left open because closing it would also close the returned
                // ResultSet. The caller closes it, through the ResultSet, when done.
                return res;
            } catch (SQLException e) {
                LOGGER.trace("getDatas exception\n:",e);
                
                setResultUnknow("getDatas Exception:\n" + e.toString());
            }
            
            return null;
      }
      

      /**
       * 取得指定ID的資料。
       * 
       * @param id 主鍵ID。
       * 
       * @return 資料。
       */
      public ResultSet getData(int id) {
            // The id is concatenated as an int, so the WHERE clause is always numeric. The
            // Statement is left open for the caller; getDataToObj closes it through
            // res.getStatement().
            initialError();
            
            Statement stat = null;
            ResultSet res = null;
            
            try {
                stat = conn.createStatement();
                res = stat.executeQuery("SELECT * FROM " + tbName + " WHERE (" + FD_ID + "=" + id + ")");
                
                return res;
            } catch (SQLException e) {
                LOGGER.trace("getData exception:\n",e);
                
                errorCode = -1;
                errorStr = "getData Exception:\n" + e.toString();
            }
            
            return null;
      }
      
    /**
     * 輸出欄位資料至參數。
     * 
     * @param res 資料。
     * 
     * @param obj 輸出欄位資料。
     * 
     * @throws Exception 例外。
     */
    public void retrieveTo(ResultSet res, Object obj) throws Exception {
        // Only DataId targets are filled, and only from the FD_ID column; any other object is left
        // unchanged.
        if (obj instanceof DataId) {
            DataId dataId = (DataId) obj;
            
            dataId.setId(res.getInt(FD_ID));
        }
    }
    
    /**
     * 找到後把資料填到傳入參數裡。
     * 
     * @param id 主鍵ID。
     * 
     * @param obj 填入資料裡的物件。
     * 
     * @return 找到的ID；0 沒有資料；-1 失敗。
     */
    public int getDataToObj(int id, DataId obj) {
        // The return value doubles as the status, so a matching row whose id is 0 cannot be told
        // apart from "no data".
        if (obj == null) {
            this.errorCode = -1;
            this.errorStr = "目的物件不可為null。";
            return errorCode;
        }
        
        ResultSet res = getData(id);
        
        if (res == null) {
            // getData has already set errorCode to -1.
            return errorCode;
        }
        
        try {
            
            if (res.next()) {
                retrieveTo(res, obj);
                // On success errorCode holds the found id, e.g. 42, rather than 1.
                errorCode = obj.getId();
            }else{
                errorCode = 0;
                this.errorStr = "沒有符合的資料！";
            }
        } catch (Exception e) {
            LOGGER.trace("getDataToObj exception:\n", e);
            errorCode = -1;
            errorStr = "getDataToObj Exception:\n" + e.toString();
        }finally{
            if (res != null) {
                try {
                    // Closing the Statement also closes the ResultSet it produced.
                    res.getStatement().close();
                } catch (SQLException e) {
                }
                res = null;
            }
        }
        
        return errorCode;
    }
    
    /**
     * 確認資料存不存在。
     * 
     * @param fieldNames 欄位陣列。
     * 
     * @param values 值陣列。
     * 
     * @return 資料。
     */
    public ResultSet isExist(String[] fieldNames, String[] values) {
        // A length mismatch records -1 but does not stop the method. If values is shorter, binding
        // fails and the catch sets -1 again; if it is longer, the extra values are not used.
        initialError();
        
        ResultSet res = null;
        
        if (fieldNames.length != values.length) {
            errorCode = -1;
            errorStr = "欄位數和值不一致！";
        }
        
        String sqlStr = "SELECT * FROM " + tbName;
        String whereStr = "";
        
        String fieldName = "";
        // Blank names are skipped; for example, {"a","","b"} builds " WHERE (a=?) AND (b=?)" and
        // binds values[0] and values[2]. If every name is blank, there is no WHERE clause and all
        // rows are returned. Names are inserted into the SQL as text; only the values are bound.
        for (int i = 0; i < fieldNames.length; i++) {
            fieldName = fieldNames[i];
            
            if (!StrUtil.isEmpty(fieldName)) {
                
                if (!StrUtil.isEmpty(whereStr)) {
                    whereStr = whereStr + " AND ";
                }
                
                whereStr = whereStr + "(" + fieldName + "=?)";
            }
        }
        
        if (!StrUtil.isEmpty(whereStr)) {
            whereStr = " WHERE " + whereStr;
        }
        
        sqlStr = sqlStr + whereStr;
        
        PreparedStatement pst = null;
        
        try {
            pst = conn.prepareStatement(sqlStr);
            
            // Placeholders are numbered by the non-blank names only.
            int index = 0;
            for (int i = 0; i < fieldNames.length; i++) {
                fieldName = fieldNames[i];
                
                if (!StrUtil.isEmpty(fieldName)) {
                    pst.setObject(++index, values[i]);
                }
            }
            
            res = pst.executeQuery();
            
        } catch (Exception e) {
            LOGGER.warn("isExist exception:\n", e);
            
            errorCode = -1;
            errorStr = "isExist Exception:\n" + e.toString();
        }
        
        // null when preparing or running the query failed, with errorCode -1. The caller closes
        // the returned ResultSet's Statement.
        return res;
    }
    
    /**
     * 確認資料存不存在。
     * 
     * @param fieldName 欄位。
     * 
     * @param value 值。
     * 
     * @return 資料。
     */
    public ResultSet isExist(String fieldName, String value) {
        // fieldName goes into the SQL unchecked; the value is bound as a string. The caller closes
        // the returned ResultSet's Statement; null means failure with -1.
        initialError();
        
        ResultSet res = null;
        
        String sqlExistData = "SELECT * FROM " + tbName + " WHERE (" + fieldName + "=?)";
        
        PreparedStatement pst = null;
        
        try {
            pst = conn.prepareStatement(sqlExistData);
            
            pst.setString(1, value);
            
            res = pst.executeQuery();
            
        } catch (Exception e) {
            LOGGER.warn("isExist exception:\n", e);
            
            errorCode = -1;
            errorStr = "isExist Exception:\n" + e.toString();
        }
        
        return res;
    }
    
    /**
     * 確認資料存不存在。
     * 
     * @return 資料。
     */
    public ResultSet getData(String fieldName, String value) {
        // Alias of the single-field isExist, so getDataToObj and its callers share one lookup.
        return isExist(fieldName, value);
    }
    
    /**
     * 找到後把資料填到傳入參數裡。
     * 
     * @return 找到的ID；0 沒有資料；-1 失敗。
     */
    public int getDataToObj(String fieldName, String value, DataId obj) {
        // Only the first matching row is read; any further matches are ignored.
        if (obj == null) {
            this.errorCode = -1;
            this.errorStr = "目的物件不可為null。";
            return errorCode;
        }
        
        ResultSet res = getData(fieldName,value);
        
        if (res == null) {
            return errorCode;
        }
        
        try {
            
            if (res.next()) {
                
                retrieveTo(res, obj);
                errorCode = obj.getId();
                
            }else{
                errorCode = 0;
                errorStr = "沒有符合的資料！";
            }
        }catch(Exception e){
            LOGGER.trace(e.toString(), e);
            errorCode = -1;
            errorStr = "next exception :\n" + e.toString();
        }finally{
            if (res != null) {
                try {
                    // Closes the PreparedStatement left open by isExist, together with its
                    // ResultSet.
                    res.getStatement().close();
                } catch (SQLException e) {
                }
                res = null;
            }
        }
        
        return errorCode;
    }
    
    /**
     * 將輸入參數set到物件裡。
     * 
     * @param pst PreparedStatement。
     * 
     * @param obj 輸入參數 Object。
     * 
     * @return 是否成功。
     * 
     * @throws Exception Exception。
     */
    protected abstract boolean addInsertBatch(PreparedStatement pst,Object obj) throws Exception;
    

    /**
     * 新增多筆資料。
     * 
     * @param objs 要新增的資料。
     * 
     * @return 新增成功筆數；-1 失敗。
     */
    public int insertAll(Object[] objs) {
        
        initialError();

        // A null or empty array is not an error: it returns 0 with a "No data" message.
        if ((objs == null) || (objs.length <= 0)) {
            errorCode = 0;
            errorStr = "No data.";
            if (il8n != null) {
                errorStr = il8n.getString("NoData", "No data") + "." ;
            }
            return errorCode;
        }
        
        int addCount = 0;
        
        PreparedStatement pst = null;
        
        try{
            // One prepared statement is shared by all objects; any object for which addInsertBatch
            // returns false is not counted.
            pst = conn.prepareStatement(getInsertSQL());
            
            boolean success = false;
            for (Object obj : objs) {
                success = addInsertBatch(pst, obj);
                if (success){
                    addCount ++;
                }
                
            }
            
            // The batch runs only if at least one object was accepted. The return value counts the
            // objects addInsertBatch accepted, not rows reported by the database; for example, 3
            // objects with one rejected return 2.
            if(addCount > 0){
                pst.executeBatch();
            }
            
        }catch(Exception e){
            // Any exception returns -1, even if some objects had been counted before it.
            addCount = -1;
            
            this.errorCode = -1;
            errorStr = "Append fail！";
            if (il8n != null) {
                errorStr = il8n.getString("AppendFail", "Append fail") + "！";
            }
            
            if (e instanceof java.sql.SQLException) {
                // When the SQLException chains a next exception, that one is logged and appended
                // to the message instead of the outer one.
                SQLException se = ((SQLException)e).getNextException();
                
                if (se != null) {
                    LOGGER.trace("insertAll getNextException errorCode:" + se.getErrorCode() + ", SQLState:" + se.getSQLState() + ", toString:" + se.toString());
                    errorStr = errorStr + se.toString();
                }else{
                    LOGGER.trace("insertAll exception:\n", e);
                    
                    errorStr = errorStr + e.toString();
                }    
            }else{
                LOGGER.trace("insertAll exception:\n", e);
                
                errorStr = errorStr + e.toString();
            }
            
        }finally{
            if (pst != null) {
                try {
                    pst.close();
                } catch (SQLException e) {
                }
                pst = null;
            }
        }
        
        return addCount;
    }

    /**
     * 新增一筆資料。
     * 
     * @param obj 要新增的資料。
     * 
     * @return 1 成功；否則為錯誤代碼。
     */
    public int insert(Object obj) {
        // Returns 1 on success. Otherwise it returns insertAll's errorCode: 0 when addInsertBatch
        // rejects the object, -1 on an exception.
        initialError();
        
        Object[] objs = {obj};
        
        if (insertAll(objs) > 0){
            return 1;
        }
        
        return errorCode;
    }

    /**
     * 修改資料。
     * 
     * @param obj 要修改的資料。
     * 
     * @return 結果。
     */
    public abstract int update(Object obj);
    
    /**
     * 真正新增function 繼承的類別要 override 時使用。
     * 
     * @param data 儲存資料表物件參數。
     * 
     * @return 新增筆數。
     */
    protected int doAdd(Object data) {
        // The default adds nothing and returns 0; add reports whatever an override returns.
        return 0;
    }
    
    /**
     * 新增一筆「資料」到資料表。
     * 
     * @param data 儲存資料表物件參數。
     * 
     * @return 新增筆數。
     */
    public int add(Object data) {
        initialError();
        
        try {
            
            // doAdd's result is returned as is; -4 appears only when doAdd throws.
            return doAdd(data);
            
        } catch (Exception e) {
            
            LOGGER.warn(e.toString(),e);
            
            errorCode = -4;
            
            errorStr = "Append fail！";
            if (il8n != null) {
                errorStr = il8n.getString("AppendFail", "Append fail") + "！";
            }
            
            errorStr = errorStr + "Reason:" + e.toString();
        }
        
        return errorCode;
    }
    
    /**
     * 刪除的 sql。
     * 
     * @return sql 字串。
     */
    public String getDeleteSQL() {
            // The single placeholder is bound by delete with the id.
            return "DELETE FROM " + tbName + " WHERE (" + FD_ID + "=?) ";
    }

    /**
     * 刪除指定ID的資料。
     * 
     * @param id 主鍵ID。
     * 
     * @return 執行時是否沒有發生例外。
     */
    public boolean delete(int id) {
        // Returns true even when no row matched, because the update count is not checked.
        initialError();
        
        PreparedStatement pst = null;
        
        try {
            pst = conn.prepareStatement(getDeleteSQL());
            pst.setInt(1, id);
            pst.execute();

            } catch (SQLException e) {
                
                LOGGER.trace("delete:\n", e);
                
                setResultUnknow("delete Exception:" + e.toString());
                return false;
            }finally{
                if (pst != null) {
                    try {
                        pst.close();
                    } catch (SQLException e) {
                    }
                    pst = null;
                }
            }
            return true;
    }
    
    /**
     * 清空表格資料。
     * 
     * @return 是否成功。
     */
    public boolean emptyData() {
        // Removes all rows with TRUNCATE, not DELETE, and keeps the table itself.
        boolean aResult = false;
        
        initialError();
        
        Statement stmt = null;
        
        try{
            stmt = conn.createStatement();
            
            stmt.executeUpdate("TRUNCATE TABLE " + tbName);
            
            aResult = true;
            
        }catch(SQLException e){
            LOGGER.trace("emptyData:\n", e);
            errorCode = -1;
            errorStr = "Empty data Exception:" + e.toString();
            
        }finally{
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException e) {
                }
                stmt = null;
            }
        }
        
        return aResult;
    }
    
    
    
    /**
     * Timestamp 轉 Date.<br>
     * Timestamp 是以 Date 為基礎，再加其他資料。
     * 
     * @param timestamp 時間戳(Timestamp)。
     * 
     * @return java.util.Date
     */
    public static Date toDate(Timestamp timestamp) {
        // null passes through as null.
        if (timestamp == null) {
            return null;
        }
        
        // getTime keeps milliseconds, so any sub-millisecond nanos are dropped.
        return new Date(timestamp.getTime());
    }

    /**
     * Date 轉 Timestamp.<br>
     * Timestamp 是以 Date 為基礎，再加其他資料。
     * 
     * @param date java.util.Date
     * 
     * @return 時間戳(Timestamp)。
     */
    public static Timestamp toSqlTimestamp(Date date) {
        // Unlike toDate, there is no null check: date must be non-null.
        Timestamp timestamp = new Timestamp(date.getTime());
        
        return timestamp;
    }

    
    
    
    
    /**
     * 取得環境變數值（設定檔內）。
     * 
     * @param key 鍵。
     * @return 值。
     */
    protected String getProperties(String key){
        // Re-reads the file on every call. It returns "" when the file is absent or cannot be
        // read, and null when the key is missing, because Properties.getProperty returns null.
        String aResult = "";
        
        try{
            InputStream is = this.getClass().getResourceAsStream("/database.properties");
            if (is != null) {
                Properties p = new Properties();
                  p.load(is);
                is.close();
                
                aResult = p.getProperty(key);
            }
        }catch(IOException ie){
            LOGGER.trace("getProperties:\n", ie);
        }
        
        return aResult;
    }

    
    /**
     * 刷新多国语言对象。
     * 
     * @param il8n 多国语言对象。
     */
    public void refreshIl8n(il8nStr il8n){
        // A null argument is ignored, so the previous message source is kept.
        if (il8n == null) {
            return;
        }
        
        this.il8n = il8n;
    }  
}
