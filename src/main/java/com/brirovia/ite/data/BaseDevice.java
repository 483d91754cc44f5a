/*
 * Holds one networked device's record on top of the id kept by DataId: its name, IP, TCP receive
 * port, group, device type, streaming mode and a searched flag. Records are filled in four ways:
 * from JSON through parseJSON, from raw name bytes, by copying another record with assign, or one
 * field at a time from get-command replies. Those replies go to refresh, which hands each reply's
 * value to doRefresh. equals and hashCode use the IP alone, while sorting is by name with a
 * loopback placeholder device placed first.
 */
package com.brirovia.ite.data;

import com.brirovia.data.DataId;
import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.ite.device.DeviceType;
import com.brirovia.ite.device.StreamingMode;
import com.brirovia.utility.StrUtil;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.UnsupportedEncodingException;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BaseDevice extends DataId implements Comparable<BaseDevice>
{
	public static final Logger LOGGER = LoggerFactory.getLogger(BaseDevice.class.getName());
	
	/**
	 * Serves both as the byte window read by bytes2DeviceName and as the character limit checked
	 * by isValid.
	 */
	public static final int DEVICE_NAME_MAX_LEN = 32;
	
	public static final String TAG_DEVICE_NAME = "device_name";
	public static final String TAG_IP = "ip";
	public static final String TAG_TCP_RECEIVE_PORT = "tcp_receive_port";
	public static final String TAG_GROUP_ID = "group_id";
	public static final String TAG_DEVICE_TYPE = "device_type";
	public static final String TAG_STREAMING_MODE = "streaming_mode";
	
    /**
     * The JSON keys are the TAG constants, so renaming a constant changes the JSON that parseJSON
     * accepts.
     */
    @JsonProperty(TAG_DEVICE_NAME)
	protected String deviceName = "";
    @JsonProperty(TAG_IP)
	protected String ip = "";
    @JsonProperty(TAG_TCP_RECEIVE_PORT)
	protected short tcpReceivePort = 0;
    @JsonProperty(TAG_GROUP_ID)
	protected short groupId = GROUP_ID_LOW;
    @JsonProperty(TAG_DEVICE_TYPE)
	protected DeviceType deviceType = DeviceType.RX;
    @JsonProperty(TAG_STREAMING_MODE)
	protected StreamingMode streamingMode = StreamingMode.UNICAST;
	
	protected boolean searched = false;
    
    public static final short GROUP_ID_LOW = 0;
	
	/**
	 * Reads exactly the first DEVICE_NAME_MAX_LEN bytes as UTF-8 and trims them. A 32-byte field
	 * holding "Rx1" followed by 29 zero bytes yields "Rx1", because trim drops the zero padding.
	 * The source must hold at least 32 bytes, and longer arrays are cut at 32.
	 */
	public static final String bytes2DeviceName(byte[] srcBytes)
	{
		// A null source gives "", so setDeviceName(byte[]) with null leaves an empty name.
		if(srcBytes == null)
		{// param is invalid
			return "";
		}
		
		byte[] dstBytes = new byte[DEVICE_NAME_MAX_LEN];
		System.arraycopy(srcBytes, 0, dstBytes, 0, DEVICE_NAME_MAX_LEN);
		String deviceName = "";
		try
		{
			deviceName = new String(dstBytes, "UTF-8").trim();
		} catch (UnsupportedEncodingException e)
		{
			LOGGER.trace(e.toString());
            deviceName = new String(dstBytes);
		}
		return deviceName;
	}
	
	/**
	 * Any value from 0 up to Short.MAX_VALUE passes, while the -1 set by setSpecialDevice fails.
	 */
	public static final boolean isValidGroupId(short groupId)
	{
		if (groupId >= GROUP_ID_LOW)
			return true;
		return false;
	}
	
	public String getDeviceName()
	{
		return deviceName;
	}
	/**
	 * Any input that StrUtil.isEmpty accepts is stored as "", so this setter never leaves a null
	 * name for isValid or compareTo to meet.
	 */
	public void setDeviceName(String deviceName)
	{
		if (StrUtil.isEmpty(deviceName) == true)
			this.deviceName = "";
		else
			this.deviceName = deviceName;
	}

	public void setDeviceName(byte[] srcBytes)
	{
		setDeviceName(bytes2DeviceName(srcBytes));
	}
	public String getIp()
	{
		return ip;
	}
	public void setIp(String ip)
	{
		this.ip = ip;
	}
	public short getTcpReceivePort()
	{
		return tcpReceivePort;
	}
	public void setTcpReceivePort(short tcpReceivePort)
	{
		this.tcpReceivePort = tcpReceivePort;
	}
	public short getGroupId()
	{
		return groupId;
	}
	public void setGroupId(short groupId)
	{
		this.groupId = groupId;
	}
	public DeviceType getDeviceType()
	{
		return deviceType;
	}
	public void setDeviceType(DeviceType deviceType)
	{
		this.deviceType = deviceType;
	}
	public StreamingMode getStreamingMode()
	{
		return streamingMode;
	}
	public void setStreamingMode(StreamingMode streamingMode)
	{
		this.streamingMode = streamingMode;
	}
	public boolean isSearched()
	{
		return searched;
	}
	public void setSearched(boolean searched)
	{
		this.searched = searched;
	}
	
    /**
     * Returns "" when the record is valid, otherwise the message of the first failed check, taken
     * in order: name, name length, IP, port. Length is counted in chars, not bytes, so a
     * 32-character name passes.
     */
    @Override
    public String isValid()
    {
    	if (StrUtil.isEmpty(deviceName) == true)
    		return "device name is empty.";
    	if (deviceName.length() > DEVICE_NAME_MAX_LEN)
    		return "device name length is too long. max is " + DEVICE_NAME_MAX_LEN + ".";
    	if (StrUtil.isEmpty(ip) == true)
    		return "device ip is empty.";
    	if (tcpReceivePort <= 0)
    		return "tpc port is <= 0.";
    	
    	return "";
    }
    
    /**
     * DataId copies its own fields first; the device fields are copied only when obj is a
     * BaseDevice. The name goes through setDeviceName, so it is normalised the same way as any
     * other input.
     */
    @Override
    public void assign(Object obj)
    {
    	if (obj == null)
    	{// param is null
    		return;
    	}

    	super.assign(obj);
    	
    	if (obj instanceof BaseDevice)
    	{
    		BaseDevice srcObj = (BaseDevice)obj;
    		
    		setDeviceName(srcObj.getDeviceName());
    		setIp(srcObj.getIp());
    		setTcpReceivePort(srcObj.getTcpReceivePort());
    		setGroupId(srcObj.getGroupId());
    		setDeviceType(srcObj.getDeviceType());
    		setStreamingMode(srcObj.getStreamingMode());
    		setSearched(srcObj.isSearched());
    	}
    }
    
    @Override
	public String toString()
	{
		return new StringBuilder("BaseDevice=[")
		.append(super.toString())
		.append(", deviceName=").append(deviceName)
		.append(", ip=").append(ip)
		.append(", tcpReceivePort=").append(tcpReceivePort)
		.append(", groupId=").append(groupId)
		.append(", deviceType=").append(deviceType)
		.append(", streamingMode=").append(streamingMode)
		.append(", searched=").append(searched)
		.append("]")
		.toString();
	}
    
    /**
     * Two devices are equal whenever their IPs match, whatever their names, types or ids. hashCode
     * uses the same field, so a hashed collection keeps one entry per IP.
     */
    @Override
    public boolean equals(Object obj)
    {
    	if(obj instanceof BaseDevice)
    	{
    		BaseDevice srcObj = (BaseDevice) obj;
    		return this.ip.equals(srcObj.ip);
    	}
    	return false;
    }

    @Override
    public int hashCode()
    {
    	return Objects.hashCode(this.ip);
    }
    
    /**
     * Any exception thrown while parsing or mapping is logged at trace level and yields null
     * instead of propagating, so callers must check for null.
     */
    public static BaseDevice parseJSON(String jsonStr)
    {
    	BaseDevice aResult = null;
    	try
		{
			ObjectMapper mapper = new ObjectMapper();
			JsonFactory jf = new JsonFactory();
			JsonParser jp = jf.createParser(jsonStr);
			if(jp != null)
			{
				aResult = mapper.readValue(jp, BaseDevice.class);
			}
		}
    	catch (Exception e)
		{
    		LOGGER.trace(e.toString(), e);
		}
    	return aResult;
    }
    
    /**
     * The value is "" when the command reported failure, which clears the name or ip; the group
     * id is then kept.
     */
    protected void doRefresh(CommandPayloads cmd, String value)
    {
		switch (cmd.getCommandId())
        {
        // A failed reply arrives as "", which skips the update. A non-numeric value makes
        // parseShort throw NumberFormatException out of this method.
        case CommandPayloads.COMMAND_GET_GROUP_ID:
        	if (!StrUtil.isEmpty(value))
        	{
        		setGroupId(Short.parseShort(value));
        	}
        	break;
        case CommandPayloads.COMMAND_GET_DEVICE_NAME:
        	LOGGER.trace("doRefresh get device name:" + value);
        	setDeviceName(value);
            break;
        case CommandPayloads.COMMAND_GET_DEVICE_IP:
        	setIp(value);
            break;
        // Unlike the group id, an empty value is still passed on to StreamingMode.getStramingMode.
        case CommandPayloads.COMMAND_GET_STREAMING_MODE:
        	setStreamingMode(StreamingMode.getStramingMode(value));
            break;
        // Other command ids leave the device unchanged.
        default:
            break;
        }
    }
    
    /**
     * Only get-commands update the device; other commands are ignored, and a null command is
     * ignored with a warning. A get that reports failure passes "" on, so doRefresh can clear the
     * name and IP.
     */
    public void refresh(CommandPayloads cmd)
    {
    	if (cmd != null)
    	{
    		if (cmd.isGetCommand())
    		{
    			String tmpStr = "";
    			if (cmd.command_result())
                {
                    tmpStr = cmd.command_value_string();
                }
    			doRefresh(cmd, tmpStr);
    		}
    	}
    	else
    	{
    		LOGGER.warn("cmd is null");
    	}
    }
    
    /**
     * Turns this record into the loopback placeholder that isSpecialDevice recognises. Its -1
     * group id fails isValidGroupId, and its port 0 fails isValid.
     */
    public void setSpecialDevice()
	{
		this.setId(0);
		this.setIp("127.0.0.1");
		this.setGroupId((short)(-1));
		this.setTcpReceivePort((short)0);
	}
	
	public boolean isSpecialDevice()
	{
		if (this.getId()==0 && "127.0.0.1".equals(this.getIp()))
		{
			return true;
		}
		return false;
	}
	/**
	 * A special device sorts before every other device; all others sort by name,
	 * case-sensitively.
	 */
	@Override
	public int compareTo(BaseDevice srcObj)
	{
		if (this.isSpecialDevice() || srcObj.isSpecialDevice())
		{
			// If this device is special and the other is not, Boolean.compare(false, true) gives
			// -1, so this sorts first. If both are special the result is 0.
			return Boolean.compare(srcObj.isSpecialDevice(), this.isSpecialDevice());
		}
		return this.deviceName.compareTo(srcObj.deviceName);
	}

}
