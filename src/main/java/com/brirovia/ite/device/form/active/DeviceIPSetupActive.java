/*
 * Maps IP and DHCP command ids to command objects and writes the values of answered get commands
 * into the IP setup panel. Any other id gives null, so the base class drops it.
 */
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

		switch(sendFrame.getCommandId()) {
		case CommandPayloads.COMMAND_SET_IP_ADDRESS:
			result = new CommandSetIPAddress();
			break;
			
		case CommandPayloads.COMMAND_SET_DHCP_MODE:
			result = new CommandSetDhcpMode();
			break;
			
		case CommandPayloads.COMMAND_GET_IP_ADDRESS:
			result = new CommandGetIPAddress();
			break;
			
		case CommandPayloads.COMMAND_GET_DHCP_MODE:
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
		case CommandPayloads.COMMAND_GET_DHCP_MODE:
			// Boolean.parseBoolean gives false for anything other than "true" in any case, so the
			// empty string a failed query passes clears the DHCP setting.
			deviceIPSetupPanel.setDhcp(Boolean.parseBoolean(tmpStr));
			break;
			
		case CommandPayloads.COMMAND_GET_IP_ADDRESS:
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
