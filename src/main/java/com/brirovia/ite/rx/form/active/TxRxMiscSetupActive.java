package com.brirovia.ite.rx.form.active;

import com.brirovia.ite.command.CommandGetDeviceName;
import com.brirovia.ite.command.CommandGetGroupId;
import com.brirovia.ite.command.CommandGetMacAddress;
import com.brirovia.ite.command.CommandGetStreamingMode;
import com.brirovia.ite.command.CommandGetUartBaudrate;
import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.ite.device.form.active.DeviceBaseActive;
import com.brirovia.ite.rx.form.TxRxMiscSetupPanel;
import com.brirovia.ite.search.udp.SendFrame;

public class TxRxMiscSetupActive extends DeviceBaseActive {
	private TxRxMiscSetupPanel miscSetupPanel;
	
	public TxRxMiscSetupActive(TxRxMiscSetupPanel panel){
		super();
		miscSetupPanel = panel;
	}

	/**
	 * Base mapping from frame id to query command. Other ids return null so subclasses can add
	 * their own. The frame is not assigned into the command here.
	 */
	protected CommandPayloads doSendFrame2Command(final SendFrame frame){
		CommandPayloads command = null;
		switch(frame.getCommandId()){
		case 19: // group id
			command = new CommandGetGroupId();
			break;
		case 23: // UART baudrate
			command = new CommandGetUartBaudrate();
			break;
		case 27: // MAC address
			command = new CommandGetMacAddress();
			break;
		case 31: // device name
			command = new CommandGetDeviceName();
			break;
		case 49: // streaming mode
			command = new CommandGetStreamingMode();
			break;
		default:
			break;
		}
		return command;
	}
	
	protected void doRefreshScreen(CommandPayloads command, String value){
		String tmpStr = value;
		// Group id and baudrate are parsed as decimals. An empty or non-numeric value throws
		// NumberFormatException, and for the group id so does a value outside the short range.
		switch(command.getCommandId()){
		case 19:
			miscSetupPanel.setGroupId(Short.parseShort(tmpStr));
			break;
		case 23:
			miscSetupPanel.setUartBaudrate(Integer.parseInt(tmpStr));
			break;
		case 27:
			miscSetupPanel.setMacAddress(tmpStr);
			break;
		case 31:
			miscSetupPanel.setDeviceName(tmpStr);
			break;
		case 49:
			miscSetupPanel.streamingModePanel.setSelected(tmpStr);
			break;
		default:
			break;
		}
	}
}
