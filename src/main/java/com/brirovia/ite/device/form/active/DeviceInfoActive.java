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

/**
 * Maps device-info command ids to commands and shows their results on DeviceInfoPanel.
 */
public class DeviceInfoActive extends DeviceBaseActive {
	public static final Logger LOGGER = LoggerFactory.getLogger(DeviceInfoActive.class.getName());
	
	private DeviceInfoPanel deviceInfoPanel;
	
	public DeviceInfoActive(DeviceInfoPanel deviceInfoPanel) {
		this.deviceInfoPanel = deviceInfoPanel;
	}
	
	@Override
	protected CommandPayloads doSendFrame2Command(SendFrame sendFrame) {
		CommandPayloads result = null;
		
		// The ids here must match the cases in doRefreshScreen and doRefreshSetCommandValue. Ids
		// 29 and 3 are set commands and update the panel through doRefreshSetCommandValue.
		switch(sendFrame.getCommandId()) {
		case 31:
			result = new CommandGetDeviceName();
			break;
			
		case 29:
			result = new CommandSetDeviceName();
			break;
			
		case 33:
			result = new CommandGetDeviceIP();
			break;
			
		case 3:
			result = new CommandSetIPAddress();
			break;

		case 15:
			result = new CommandGetHdcpStatus();
			break;
			
		case 13:
			result = new CommandGetLanStatus();
			break;
			
		case 17:
			result = new CommandGetVideoLockStatus();
			break;
		}
		
		return result;
	}

	@Override
	protected void doRefreshScreen(CommandPayloads cmd, String value) {
		String tmpStr;
		
		tmpStr = value;
		// An empty value, including the one passed after a failed get, is shown as "-----".
		if (StrUtil.isEmpty(tmpStr)) {
			tmpStr = "-----";
		}
		
		switch(cmd.getCommandId())
		{
		case 31:
			deviceInfoPanel.setDeviceName(tmpStr);
			break;
			
		// No screen change is made here for set commands.
		case 29:
			break;
			
		case 33:
			deviceInfoPanel.setDeviceIP(tmpStr);
			break;
			
		case 3:
			break;
			
		case 15:
			deviceInfoPanel.setHdcp(tmpStr);
			break;

		case 13:
			deviceInfoPanel.setLanStatus(tmpStr);
			break;
			
		case 17:
			deviceInfoPanel.setVideoLock(tmpStr);
			break;
		}		
	}
	
	@Override
	protected void doRefreshSetCommandValue(CommandPayloads cmd, BaseDevice device) {
		// The panel is filled from the device object, not from cmd, so the device must already
		// hold the new value. The base class calls this only after a successful set.
		switch(cmd.getCommandId())
		{
		case 3:
			deviceInfoPanel.setDeviceIP(device.getIp());
			break;
			
		case 29:
			deviceInfoPanel.setDeviceName(device.getDeviceName());
			break;
		}
	}
	
}
