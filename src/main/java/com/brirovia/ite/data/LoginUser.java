/*
 * Holds one login account's username and password on top of the id kept by DataId. It is filled
 * from JSON with parseJSON or copied from another record with assign. Two accounts are equal only
 * when both the username and the password match, and accounts sort by username, case-sensitively.
 */
package com.brirovia.ite.data;

import com.brirovia.data.DataId;
import com.brirovia.utility.StrUtil;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoginUser extends DataId implements Comparable<LoginUser>
{
	public static final Logger LOGGER = LoggerFactory.getLogger(LoginUser.class.getName());
	
	public static final String TAG_USERNAME = "username";
	public static final String TAG_PASSWORD = "password";
	
	@JsonProperty(TAG_USERNAME)
	protected String username= "";
	@JsonProperty(TAG_PASSWORD)
	protected String password= "";
	
	public LoginUser( )
	{
	}
	
	public String getUsername()
	{
		return username;
	}
	/**
	 * Empty input becomes "", so equals and compareTo, which call methods on username, do not meet
	 * a null set through this setter.
	 */
	public void setUsername(String username)
	{
		if (StrUtil.isEmpty(username) == true)
			this.username = "";
		else
			this.username = username;
	}


	public String getPassword()
	{
		return password;
	}

	/**
	 * Unlike setUsername, the value is stored exactly as given, so it may be null; equals handles
	 * that through Objects.equals.
	 */
	public void setPassword(String password)
	{
		this.password = password;
	}

    /**
     * Returns "" when both fields are set, otherwise the message for the first empty field,
     * checking username first.
     */
    @Override
    public String isValid()
    {
    	if (StrUtil.isEmpty(username) == true)
    		return "username is empty.";
    	if (StrUtil.isEmpty(password) == true)
    		return "password is empty.";
    	return "";
    }
    
    @Override
    public void assign(Object obj)
    {
    	if (obj == null)
    	{// param is null
    		return;
    	}

    	// DataId copies its own fields first; the account fields are copied only when obj is a
    	// LoginUser.
    	super.assign(obj);
    	
    	if (obj instanceof LoginUser)
    	{
    		LoginUser srcObj = (LoginUser)obj;
    		
    		setUsername(srcObj.getUsername());
    		setPassword(srcObj.getPassword());
    	}
    }
    
    @Override
	public String toString()
	{
		// The password is left out of the text, so logging this object does not print it.
		return new StringBuilder("LoginUser=[")
		.append(super.toString())
		.append(", username=").append(username)
		.append("]")
		.toString();
	}
    
    @Override
    public boolean equals(Object obj)
    {
    	if(obj instanceof LoginUser)
    	{
    		LoginUser srcObj = (LoginUser) obj;
    		if (this.username.equals(srcObj.username)==true && Objects.equals(this.password, srcObj.password))
    		{
    			return true;
    		}
    	}
    	return false;
    }
    
    /**
     * Any exception thrown while parsing is logged at trace level and null is returned instead.
     */
    public static LoginUser parseJSON(String jsonStr)
    {
    	LoginUser aResult = null;
    	try
		{
			ObjectMapper mapper = new ObjectMapper();
			JsonFactory jf = new JsonFactory();
			JsonParser jp = jf.createParser(jsonStr);
			if(jp != null)
			{
				aResult = mapper.readValue(jp, LoginUser.class);
			}
		}
    	catch (Exception e)
		{
    		LOGGER.trace(e.toString(), e);
		}
    	return aResult;
    }
    
	@Override
	public int compareTo(LoginUser srcObj)
	{
		// The comparison is case-sensitive, so "Admin" sorts before "admin".
		return this.username.compareTo(srcObj.username);
	}

}
