/*
 * Maps device-info command ids (name, IP, HDCP, LAN and video lock status, plus the name and IP
 * sets) to command objects and shows their results in the info panel. Replies to get commands fill
 * a panel field through doRefreshScreen. Successful set commands instead copy the new name or IP
 * from the device object passed in, through doRefreshSetCommandValue. Any other id gives null,
 * which the base class drops.
 */
package com.brirovia.ite.device.form.active;

import com.brirovia.ite.command.CommandGetDeviceIP;
import com.brirovia.ite.command.CommandGetDeviceName;
import com.brirovia.ite.command.CommandGetHdcpStatus;
import com.brirovia.ite.command.CommandGetLanStatus;
import com.brirovia.ite.command.CommandGetVideoLockStatus;
import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.ite.command.CommandSetDeviceName;
import com.brirovia.ite.command.CommandSetIPAddress;
import com.brirovia.ite.data.BaseDevice;
import com.brirovia.ite.device.form.DeviceInfoPanel;
import com.brirovia.ite.search.udp.SendFrame;
import com.brirovia.utility.StrUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceInfoActive extends DeviceBaseActive {
	public static final Logger LOGGER = LoggerFactory.getLogger(DeviceInfoActive.class.getName());
	
	private DeviceInfoPanel deviceInfoPanel;
	
	public DeviceInfoActive(DeviceInfoPanel deviceInfoPanel) {
		this.deviceInfoPanel = deviceInfoPanel;
	}
	
	@Override
	protected CommandPayloads doSendFrame2Command(SendFrame sendFrame) {
		CommandPayloads result = null;
		
		switch(sendFrame.getCommandId()) {
		case CommandPayloads.COMMAND_GET_DEVICE_NAME:
			result = new CommandGetDeviceName();
			break;
			
		case CommandPayloads.COMMAND_SET_DEVICE_NAME:
			result = new CommandSetDeviceName();
			break;
			
		case CommandPayloads.COMMAND_GET_DEVICE_IP:
			result = new CommandGetDeviceIP();
			break;
			
		case CommandPayloads.COMMAND_SET_IP_ADDRESS:
			result = new CommandSetIPAddress();
			break;

		case CommandPayloads.COMMAND_GET_SOURCE_HDCP_STATUS:
			result = new CommandGetHdcpStatus();
			break;
			
		case CommandPayloads.COMMAND_GET_LAN_STATUS:
			result = new CommandGetLanStatus();
			break;
			
		case CommandPayloads.COMMAND_GET_VIDEO_LOCK_STATUS:
			result = new CommandGetVideoLockStatus();
			break;
		}
		
		return result;
	}

	@Override
	protected void doRefreshScreen(CommandPayloads cmd, String value) {
		String tmpStr;
		
		tmpStr = value;
		// A value that StrUtil.isEmpty rejects is shown as a dash placeholder so the field does
		// not go blank. This includes the empty string the base class passes when a query failed.
		if (StrUtil.isEmpty(tmpStr)) {
			tmpStr = "-----";
		}
		
		switch(cmd.getCommandId())
		{
		case CommandPayloads.COMMAND_GET_DEVICE_NAME:
			deviceInfoPanel.setDeviceName(tmpStr);
			break;
			
		case CommandPayloads.COMMAND_SET_DEVICE_NAME:
			break;
			
		case CommandPayloads.COMMAND_GET_DEVICE_IP:
			deviceInfoPanel.setDeviceIP(tmpStr);
			break;
			
		case CommandPayloads.COMMAND_SET_IP_ADDRESS:
			break;
			
		case CommandPayloads.COMMAND_GET_SOURCE_HDCP_STATUS:
			deviceInfoPanel.setHdcp(tmpStr);
			break;

		case CommandPayloads.COMMAND_GET_LAN_STATUS:
			deviceInfoPanel.setLanStatus(tmpStr);
			break;
			
		case CommandPayloads.COMMAND_GET_VIDEO_LOCK_STATUS:
			deviceInfoPanel.setVideoLock(tmpStr);
			break;
		}		
	}
	
	@Override
	protected void doRefreshSetCommandValue(CommandPayloads cmd, BaseDevice device) {
		// Takes the new value from the device object rather than from the reply, so the panel
		// shows whatever the device holds at call time. Any other id leaves the panel unchanged.
		switch(cmd.getCommandId())
		{
		case CommandPayloads.COMMAND_SET_IP_ADDRESS:
			deviceInfoPanel.setDeviceIP(device.getIp());
			break;
			
		case CommandPayloads.COMMAND_SET_DEVICE_NAME:
			deviceInfoPanel.setDeviceName(device.getDeviceName());
			break;
		}
	}
	
}
