/*
 * Get command for the group id, a short decoded by SendFrame.bytes2Short starting at payload byte
 * 1, after the status byte.
 */
package com.brirovia.ite.command;

import com.brirovia.ite.search.udp.SendFrame;

public class CommandGetGroupId extends CommandPayloads {
	public static CommandPayloads create_command() {
		CommandGetGroupId commandPayloads = new CommandGetGroupId();
		commandPayloads.command_initial();
		return commandPayloads;
	}

	public Short command_value() {
		// At least 3 bytes are required: the status byte plus two value bytes. A failed or shorter
		// reply gives 0.
		if(!command_result() || payloadSize < 3) {
			return 0;
		}

		return SendFrame.bytes2Short(payloads, 1);
	}
	
	public void command_initial(){
		commandId = COMMAND_GET_GROUP_ID;
		initialPayloads(1);
	}
	
	public String command_value_string() {
		return command_value().toString();
	}
}
