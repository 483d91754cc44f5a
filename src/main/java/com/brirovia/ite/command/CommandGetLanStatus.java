/*
 * Get command for the LAN link status, mapped from payload byte 1 by LanStatus.getLanStatus.
 */
package com.brirovia.ite.command;

import com.brirovia.ite.device.LanStatus;

public class CommandGetLanStatus extends CommandPayloads {
	public static CommandPayloads create_command() {
		CommandGetLanStatus commandPayloads = new CommandGetLanStatus();
		commandPayloads.command_initial();
		return commandPayloads;
	}

	public LanStatus command_value() {
		if(!command_result()) {
			// An empty payload or a non-zero status byte both count as failure and read as
			// LINK_DOWN.
			return LanStatus.LINK_DOWN;
		}
		return LanStatus.getLanStatus(commandResultFirstValue());
	}
	
	public void command_initial(){
		commandId = COMMAND_GET_LAN_STATUS;
		initialPayloads(1);
	}
	
	public String command_value_string(){
		return command_value().toString();
	}
}
