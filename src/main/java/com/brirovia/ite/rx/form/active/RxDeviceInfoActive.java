/*
 * Adds two receiver-side queries to the base device-info controller: the transmitter IP and the
 * receiver firmware version. Reply frames the base class cannot map become one of these two
 * commands. Their replies are written into the matching labels of the info panel.
 */
package com.brirovia.ite.rx.form.active;

import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.ite.command.rx.CommandGetRxFirmwareVersion;
import com.brirovia.ite.command.rx.CommandGetTxDeviceIP;
import com.brirovia.ite.device.form.active.DeviceInfoActive;
import com.brirovia.ite.rx.form.RxDeviceInfoPanel;
import com.brirovia.ite.search.udp.SendFrame;
import com.brirovia.utility.StrUtil;

public class RxDeviceInfoActive extends DeviceInfoActive{
	private RxDeviceInfoPanel deviceInfoPanel;
	
	public RxDeviceInfoActive(RxDeviceInfoPanel panel){
		super(panel);
		deviceInfoPanel = panel;
	}

	protected CommandPayloads doSendFrame2Command(final SendFrame frame){
		CommandPayloads command = super.doSendFrame2Command(frame);
		// Only ids the base class left unmapped (null) are tried here, so base commands keep
		// priority, and any other id stays null.
		if(command == null){
			switch(frame.getCommandId()){
			case CommandPayloads.COMMAND_GET_TX_DEVICE_IP:
				command = new CommandGetTxDeviceIP();
				break;
			case CommandPayloads.COMMAND_GET_RX_FIRMWARE_VERSION:
				command = new CommandGetRxFirmwareVersion();
				break;
			default:
				break;
			}
			// The frame goes to assign only when a command was created here; for unknown ids null
			// is returned as it is.
			if(command != null){
				command.assign(frame);
			}
		}
		return command;
	}
	
	protected void doRefreshScreen(CommandPayloads command, String value){
		super.doRefreshScreen(command, value);
		String tmpStr = value;
		// An empty reply shows a dash placeholder instead of a blank label.
		if(StrUtil.isEmpty(value)){
			tmpStr = "-----";
		}
		switch(command.getCommandId()){
		case CommandPayloads.COMMAND_GET_TX_DEVICE_IP:
			deviceInfoPanel.setTxDeviceIP(tmpStr);
			break;
		case CommandPayloads.COMMAND_GET_RX_FIRMWARE_VERSION:
			deviceInfoPanel.setVersion(tmpStr);
			break;
		default:
			break;
		}
	}
}
