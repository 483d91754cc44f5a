package com.brirovia.ite.device.form.active;

import com.brirovia.ite.command.CommandGetDhcpMode;
import com.brirovia.ite.command.CommandGetIPAddress;
import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.ite.command.CommandSetDhcpMode;
import com.brirovia.ite.command.CommandSetIPAddress;
import com.brirovia.ite.device.form.DeviceIPSetupPanel;
import com.brirovia.ite.search.udp.SendFrame;

public class DeviceIPSetupActive extends DeviceBaseActive {
	private DeviceIPSetupPanel deviceIPSetupPanel;
	
	public DeviceIPSetupActive(DeviceIPSetupPanel deviceIPSetupPanel) {
		this.deviceIPSetupPanel = deviceIPSetupPanel;
	}
	
	@Override
	protected CommandPayloads doSendFrame2Command(SendFrame sendFrame) {
		CommandPayloads result = null;

		// Any id not listed here yields null, which refreshScreen ignores.
		switch(sendFrame.getCommandId()) {
		case 3:
			result = new CommandSetIPAddress();
			break;
			
		case 1:
			result = new CommandSetDhcpMode();
			break;
			
		case 25:
			result = new CommandGetIPAddress();
			break;
			
		case 21:
			result = new CommandGetDhcpMode();
			break;
		}
		
		return result;
	}

	@Override
	protected void doRefreshScreen(CommandPayloads cmd, String value) {
		String tmpStr;
		String ips[];

		tmpStr = value;
		switch(cmd.getCommandId())
		{
		case 21:
			// parseBoolean returns false for anything other than "true" (case ignored), so a
			// failed read shows DHCP as off.
			deviceIPSetupPanel.setDhcp(Boolean.parseBoolean(tmpStr));
			break;
			
		case 25:
			// value holds "ip,netmask,gateway"
			ips = tmpStr.split(",");
			if (ips.length > 0) {
				deviceIPSetupPanel.setIp(ips[0]);
			}
			if (ips.length > 1) {
				deviceIPSetupPanel.setNetmask(ips[1]);
			}
			if (ips.length > 2) {
				deviceIPSetupPanel.setGateway(ips[2]);
			}
			break;
		}		
	}
	
}
