/*
 * Holds an integer id for data objects, checks it, copies it from another instance, loads it from
 * a JDBC result row and converts it to and from JSON with Jackson. Validation methods return an
 * empty string on success and a message otherwise.
 */
package com.brirovia.data;

import com.brirovia.json.ITransferJSON;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Unknown JSON fields are skipped, so parseJSON accepts text that carries more fields than id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DataId implements ITransferJSON {
	public static final String   TAG_ID ="id";
	public static final String     FN_ID="id";
	
	@JsonProperty(FN_ID)
	protected int id;
	
	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		this.id = id;
	}

	@JsonIgnore
	public String isValid() {
		if (!isValidId(id))
			return "id is invalid!";
		return "";
	}

	/**
	 * @param aId
	 * @return 回傳true代表有效，反之無效
	 */
	public static boolean isValidId(int aId) {
		// Only positive ids count as valid: 1 passes, while 0 and -5 fail.
		if (aId>0)
			return true;
		else
			return false;
	}

	public void assign(Object src) {
		if (src==null)
			return;
		// Any other type is ignored and leaves this id unchanged.
		if (src instanceof DataId) {
			DataId obj=(DataId)src;
			this.id=obj.getId();
		}
	}
	
	public static String dataNotEmptyMsg(String dataName) {
		return dataName + " is empty!";
	}

	public String toString() {
		return TAG_ID +"=" + this.id;
	}
	
	public void retrieveResultSet(ResultSet res) throws SQLException {
		setId(res.getInt(TAG_ID));
	}

	// ITransferJSON interface
	@Override
	public String toJSON() throws IOException {
		String aResult="";
		ObjectMapper mapper = new ObjectMapper();
		aResult=mapper.writeValueAsString(this);
		mapper=null;
		return aResult;
	} // End of toJSON
	/**
	 * Returns null, after printing the stack trace, when the text is not valid JSON for this
	 * class.
	 */
	public static DataId parseJSON(String jsonStr) {
		DataId aResult = null;
		try {
			    ObjectMapper mapper = new ObjectMapper();
		        JsonFactory   jf = new JsonFactory();
		        JsonParser   jp = jf.createParser(jsonStr);
		        if (jp!=null) {
		            aResult=mapper.readValue(jp, DataId.class);
		        }
		} catch (Exception e) {
			e.printStackTrace();
		}	
		return aResult;
    } 
}
