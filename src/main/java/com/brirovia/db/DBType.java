/*
 * Lists the supported database kinds, each with a numeric code and a lowercase name, and looks a
 * kind up by either one, falling back to UNKNOW.
 */
package com.brirovia.db;

import com.brirovia.utility.StrUtil;

public enum DBType  {
	UNKNOW(0) {
        public String toString() {
            return "unknow";
        }},
        SQLSERVER(1) {
            public String toString() {
                return "sqlserver";
            }},
	POSTGRESQL(2) {
            public String toString() {
                return "postgresql";
            }},
	HSQLDB(3) {
                    public String toString() {
                        return "hsqldb";
                    }};

	final int code;
	
    DBType(int _code) {
        code = _code;
    }

    public int getCode() {
    	return code;
    }

    /**
     * Code 3 gives HSQLDB; any code outside 0 to 3 gives UNKNOW.
     */
    public static DBType getDBType(int _code) {
        for (DBType type : DBType.values()) {
            if (type.code==_code) {
                return type;
            }
        }
        return UNKNOW;
    }
    
    public static DBType getDBType(String kind) {
    	if (!StrUtil.isEmpty(kind)) {
		    for (DBType type : DBType.values()) {
		        // Case-insensitive match on the lowercase name: "HSQLDB" gives HSQLDB, while
		        // "mysql", null or empty text give UNKNOW.
		        if (type.toString().equalsIgnoreCase(kind)) {
		            return type;
		        }
		    }
    	}
        return UNKNOW;
    }
}
