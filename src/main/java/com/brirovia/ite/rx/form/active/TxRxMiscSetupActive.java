/*
 * Base controller for the misc-setup panel shared by transmitter and receiver. It turns reply
 * frames for group id, UART baud rate, MAC address, device name and streaming mode into command
 * objects, and it writes the decoded reply values back into the panel. The receiver subclass calls
 * doSendFrame2Command first and adds its own ids only when this returns null.
 */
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

	protected CommandPayloads doSendFrame2Command(final SendFrame frame){
		// Stays null for any id not listed; subclasses check for that null before mapping their
		// own ids.
		CommandPayloads command = null;
		switch(frame.getCommandId()){
		case CommandPayloads.COMMAND_GET_GROUP_ID:
			command = new CommandGetGroupId();
			break;
		case CommandPayloads.COMMAND_GET_UART_BAUD_RATE:
			command = new CommandGetUartBaudrate();
			break;
		case CommandPayloads.COMMAND_GET_MAC_ADDRESS:
			command = new CommandGetMacAddress();
			break;
		case CommandPayloads.COMMAND_GET_DEVICE_NAME:
			command = new CommandGetDeviceName();
			break;
		case CommandPayloads.COMMAND_GET_STREAMING_MODE:
			command = new CommandGetStreamingMode();
			break;
		default:
			break;
		}
		return command;
	}
	
	protected void doRefreshScreen(CommandPayloads command, String value){
		String tmpStr = value;
		// Group id and baud rate need decimal text. Empty or non-numeric text makes parseShort or
		// parseInt throw NumberFormatException, and a group id outside the short range also
		// throws.
		switch(command.getCommandId()){
		case CommandPayloads.COMMAND_GET_GROUP_ID:
			miscSetupPanel.setGroupId(Short.parseShort(tmpStr));
			break;
		case CommandPayloads.COMMAND_GET_UART_BAUD_RATE:
			miscSetupPanel.setUartBaudrate(Integer.parseInt(tmpStr));
			break;
		case CommandPayloads.COMMAND_GET_MAC_ADDRESS:
			miscSetupPanel.setMacAddress(tmpStr);
			break;
		case CommandPayloads.COMMAND_GET_DEVICE_NAME:
			miscSetupPanel.setDeviceName(tmpStr);
			break;
		case CommandPayloads.COMMAND_GET_STREAMING_MODE:
			// The raw reply text is handed to the streaming mode selector unchanged.
			miscSetupPanel.streamingModePanel.setSelected(tmpStr);
			break;
		default:
			break;
		}
	}
}
