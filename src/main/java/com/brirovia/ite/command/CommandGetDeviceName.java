/*
 * Get command for the device name, decoded from the whole payload by BaseDevice.bytes2DeviceName.
 */
package com.brirovia.ite.command;

import com.brirovia.ite.data.BaseDevice;

public class CommandGetDeviceName extends CommandPayloads {
	public static CommandPayloads create_command(){
		CommandGetDeviceName commandPayloads = new CommandGetDeviceName();
		commandPayloads.command_initial();
		return commandPayloads;
	}

	public String command_value(){
		// The status check is overridden to true, so only length matters: a reply under 32 bytes
		// gives an empty string.
		if(!command_result() || payloadSize < 32){
			return "";
		}

		return BaseDevice.bytes2DeviceName(payloads);
	}
	
	@Override
	public boolean payloadsIsExecOk(){
		return true;
	}
	
	public void command_initial(){
		commandId = COMMAND_GET_DEVICE_NAME;		
		initialPayloads(1);
	}
	
	public String command_value_string(){
		return command_value().toString();
	}
}
