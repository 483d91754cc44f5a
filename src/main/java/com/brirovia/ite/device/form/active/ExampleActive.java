package com.brirovia.ite.device.form.active;

import com.brirovia.ite.command.CommandGetDeviceName;
import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.ite.search.udp.SendFrame;

/**
 * Handles only the device name query; every other id gives null and is ignored. Refreshing
 * changes nothing on screen.
 */
public class ExampleActive extends DeviceBaseActive {
	@Override
	protected CommandPayloads doSendFrame2Command(SendFrame sendFrame) {
		CommandPayloads result = null;

		switch(sendFrame.getCommandId()) {
		case CommandPayloads.COMMAND_GET_DEVICE_NAME:
			result = new CommandGetDeviceName();
			break;
		}
		
		return result;
	}

	@Override
	protected void doRefreshScreen(CommandPayloads cmd, String value) {
		switch(cmd.getCommandId())
		{
		case CommandPayloads.COMMAND_GET_DEVICE_NAME:
			break;
		}		
	}
}
