/*
 * Extends BaseDevice with firmware version, link, video-lock and HDCP status, static network
 * settings, a DHCP flag, UART baud rate and MAC address. These fields are filled through setters,
 * copied from another device by assign, read from JSON through Jackson, or updated one command
 * reply at a time by doRefresh. isValid and equals build on the base class checks, adding the baud
 * rate and the MAC address.
 */
package com.brirovia.ite.device;

import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.ite.data.BaseDevice;
import com.brirovia.utility.StrUtil;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;

public class ITEDevice extends BaseDevice {
    protected String version = "";
    protected LanStatus lanStatus = LanStatus.LINK_DOWN;
    protected VideoLockStatus videoLockStatus = VideoLockStatus.UNLOCK;
    protected HdcpStatus hdcpStatus = HdcpStatus.OFF;

    protected String staticIp = "";
    protected String staticNetmask = "";
    protected String staticGateway = "";
    protected boolean dhcp = false;

    protected int uartBaudrate = 0;
    protected String macAddress = "";

    public String getVersion() {
	return version;
    }

    public void setVersion(String version) {
	this.version = version;
    }

    public LanStatus getLanStatus() {
	return lanStatus;
    }

    public void setLanStatus(LanStatus lanStatus) {
	this.lanStatus = lanStatus;
    }

    public VideoLockStatus getVideoLockStatus() {
	return videoLockStatus;
    }

    public void setVideoLockStatus(VideoLockStatus videoLockStatus) {
	this.videoLockStatus = videoLockStatus;
    }

    public HdcpStatus getHdcpStatus() {
	return hdcpStatus;
    }

    public void setHdcpStatus(HdcpStatus hdcpStatus) {
	this.hdcpStatus = hdcpStatus;
    }

    public String getStaticIp() {
	return staticIp;
    }

    public void setStaticIp(String staticIp) {
	this.staticIp = staticIp;
    }

    public String getStaticNetmask() {
	return staticNetmask;
    }

    public void setStaticNetmask(String staticNetmask) {
	this.staticNetmask = staticNetmask;
    }

    public String getStaticGateway() {
	return staticGateway;
    }

    public void setStaticGateway(String staticGateway) {
	this.staticGateway = staticGateway;
    }

    public boolean isDhcp() {
	return dhcp;
    }

    public void setDhcp(boolean dhcp) {
	this.dhcp = dhcp;
    }

    public int getUartBaudrate() {
	return uartBaudrate;
    }

    public void setUartBaudrate(int uartBaudrate) {
	this.uartBaudrate = uartBaudrate;
    }

    public String getMacAddress() {
	return macAddress;
    }

    public void setMacAddress(String macAddress) {
	this.macAddress = macAddress;
    }

    /**
     * Returns an empty string when valid, otherwise the first failing message. The base class
     * checks run first, then a baud rate of zero or less, then an empty MAC.
     */
    public String isValid() {
	String validStr = super.isValid();

	if (!StrUtil.isEmpty(validStr)) {
	    return validStr;
	}

	if (uartBaudrate <= 0) {
	    return "UART Baudrate is error.";
	}

	if (StrUtil.isEmpty(macAddress)) {
	    return "MAC Address is empty.";
	}

	return "";
    }

    /**
     * A null source is ignored. Base fields are copied from any object, but the fields here are
     * copied only from another ITEDevice.
     */
    public void assign(Object obj) {
	if (obj == null) {
	    return;
	}

	super.assign(obj);

	if (obj instanceof ITEDevice) {
	    ITEDevice srcObj = (ITEDevice) obj;

	    setVersion(srcObj.getVersion());
	    setLanStatus(srcObj.getLanStatus());
	    setVideoLockStatus(srcObj.getVideoLockStatus());
	    setHdcpStatus(srcObj.getHdcpStatus());

	    setStaticIp(srcObj.getStaticIp());
	    setStaticNetmask(srcObj.getStaticNetmask());
	    setStaticGateway(srcObj.getStaticGateway());
	    setDhcp(srcObj.isDhcp());

	    setUartBaudrate(srcObj.getUartBaudrate());
	    setMacAddress(srcObj.getMacAddress());
	}
    }

    public String toString() {
	return "ITEDevice=[" + super.toString()
		+ ", version=" + version
		+ ", lanStatus=" + lanStatus
		+ ", videoLockStatus=" + videoLockStatus
		+ ", hdcpStatus=" + hdcpStatus
		+ ", staticIp=" + staticIp
		+ ", staticNetmask=" + staticNetmask
		+ ", staticGateway=" + staticGateway
		+ ", dhcp=" + dhcp
		+ ", uartBaudrate=" + uartBaudrate
		+ ", macAddress=" + macAddress
		+ "]";
    }

    /**
     * Two devices count as equal when this one has a non-empty MAC address that matches the
     * other's. In every other case the result comes from the base class equality.
     */
    public boolean equals(Object obj) {
	if (obj instanceof ITEDevice) {
	    ITEDevice srcObj = (ITEDevice) obj;
	    if (!StrUtil.isEmpty(macAddress)) {
		if (macAddress.equals(srcObj.macAddress)) {
		    return true;
		} else {
		    return super.equals(obj);
		}
	    } else {
		return super.equals(obj);
	    }
	} else {
	    return super.equals(obj);
	}
    }

    /**
     * Jackson binds the JSON by bean properties. Any parse or binding failure is logged at trace
     * level and yields null.
     */
    public static ITEDevice parseJSON(String jsonStr) {
	ITEDevice aResult = null;
	try {
	    ObjectMapper mapper = new ObjectMapper();
	    JsonFactory jf = new JsonFactory();
	    JsonParser jp = jf.createParser(jsonStr);
	    if (jp != null) {
		aResult = mapper.readValue(jp, ITEDevice.class);
	    }

	} catch (Exception e) {
	    LOGGER.trace(e.toString(), e);
	}

	return aResult;
    }

    /**
     * The base class handles the reply first, then the command id picks which field the reply text
     * updates. Unknown commands change nothing here.
     */
    protected void doRefresh(CommandPayloads cmd, String value) {
	super.doRefresh(cmd, value);
	switch (cmd.getCommandId()) {
	case CommandPayloads.COMMAND_GET_LAN_STATUS:
	    // The text must match a display name such as "Link Up"; anything else becomes LINK_DOWN.
	    setLanStatus(LanStatus.getLanStatus(value));
	    break;
	case CommandPayloads.COMMAND_GET_SOURCE_HDCP_STATUS:
	    setHdcpStatus(HdcpStatus.getHdcpStatus(value));
	    break;
	case CommandPayloads.COMMAND_GET_VIDEO_LOCK_STATUS:
	    setVideoLockStatus(VideoLockStatus.getVideoLockStatus(value));
	    break;
	case CommandPayloads.COMMAND_GET_DHCP_MODE:
	    // Only "true", in any case, gives true, so a reply such as "1" or "on" sets DHCP off.
	    setDhcp(Boolean.parseBoolean(value));
	    break;
	case CommandPayloads.COMMAND_GET_UART_BAUD_RATE:
	    // A non-numeric reply throws NumberFormatException out of this method.
	    setUartBaudrate(Integer.parseInt(value, 10));
	    break;
	case CommandPayloads.COMMAND_GET_IP_ADDRESS:
	    // The reply "a,b,c" sets IP a, netmask b and gateway c. A shorter reply such as "a" leaves
	    // netmask and gateway unchanged. Trailing empty parts are dropped by split, so "a,," also
	    // counts as one part.
	    String[] ips = value.split(",");
	    if (ips.length>0) {
		setStaticIp(ips[0]);
	    }
	    if (ips.length>1) {
		setStaticNetmask(ips[1]);
	    }
	    if (ips.length>2) {
		setStaticGateway(ips[2]);
	    }
	    break;
	case CommandPayloads.COMMAND_GET_MAC_ADDRESS:
	    setMacAddress(value);
	    break;
	default:
	    break;
	}
    }
}
