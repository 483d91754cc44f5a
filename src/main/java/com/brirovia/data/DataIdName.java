package com.brirovia.data;

import com.brirovia.utility.StrUtil;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Comparator;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DataIdName extends DataId  implements Comparable<Object> {
	
    public static final Logger LOGGER = LoggerFactory.getLogger(DataIdName.class.getName());

	public static final String TAG_NAME ="name";
	
	@JsonProperty(TAG_NAME)
    protected String name="";
	
		public DataIdName() {
	}

	public DataIdName(String name) {
		this();
		this.setName(name);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

    /**
     * Replaces the parent check entirely, so the id is not validated here. Only an empty name
     * fails.
     */
    @Override
	public String isValid() {
		if (StrUtil.isEmpty(name)) 
			return "name is empty.";
		else 
			return "";
	}

	@Override
	public void assign(Object obj) {
		if (obj==null)
			return;
		
		// The parent copies the id first, so a plain DataId source still updates the id even
		// though the name is kept.
		super.assign(obj);
		if (obj instanceof DataIdName) {
			DataIdName srcObj=(DataIdName)obj;			
			this.setName(srcObj.getName());
		}
	}

	@Override
	public String toString() {
		return "DataIdName=[id="+this.id+", name=" + this.name + "]";
	}
    
	/**
	 * Equality compares names only and ignores the id. List models use it through indexOf, so two
	 * entries with different ids but the same name count as duplicates. Two null names are equal.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof DataIdName) {
			DataIdName srcObj=(DataIdName)obj;			
			return Objects.equals(this.name, srcObj.name);
		} else
			return false;
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(this.name);
	}

	/**
	 * Returns null on any parse failure, which is logged only at trace level.
	 */
	public static DataIdName parseJSON(String jsonStr) {
		DataIdName aResult = null;
		try {
			    ObjectMapper mapper = new ObjectMapper();
		        JsonFactory   jf = new JsonFactory();
		        JsonParser   jp = jf.createParser(jsonStr);
		        if (jp!=null) {
		            aResult=mapper.readValue(jp, DataIdName.class);
		        }
		} catch (Exception e) {
			LOGGER.trace(e.toString(),e);
		}	
		return aResult;
    } 

	/**
	 * Orders DataIdName objects by name, a null name first. Any other type is compared by its
	 * toString text.
	 */
	@Override
	public int compareTo(Object srcObj) {
		if (srcObj instanceof DataIdName) {
			DataIdName obj=(DataIdName)srcObj;
			return Objects.compare(this.name, obj.name, Comparator.nullsFirst(Comparator.naturalOrder()));
		} else 
			return this.toString().compareTo(srcObj.toString());
	}
}
