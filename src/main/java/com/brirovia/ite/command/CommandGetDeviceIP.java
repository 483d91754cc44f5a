/*
 * Get command for the device IP, read as one 4-byte address from payload offset 0.
 */
package com.brirovia.ite.command;

import com.brirovia.utility.IPBytes;

public class CommandGetDeviceIP extends CommandPayloads {
	public static CommandPayloads create_command() {
		CommandGetDeviceIP commandPayloads = new CommandGetDeviceIP();
		commandPayloads.command_initial();
		return commandPayloads;
	}

	public String command_value() {
		// Fewer than 4 bytes returns an empty string.
		if(!command_result() || payloadSize < 4) {
			return "";
		}

		return IPBytes.bytes2IP(payloads, 0);
	}
	
	/**
	 * Returning true skips the status-byte check, so byte 0 is treated as the first address byte
	 * rather than as a status.
	 */
	@Override
	protected boolean payloadsIsExecOk() {
		return true;
	}

	public void command_initial(){
		commandId = COMMAND_GET_DEVICE_IP;
		initialPayloads(1);
	}
	
	public String command_value_string() {
		return command_value().toString();
	}
}
