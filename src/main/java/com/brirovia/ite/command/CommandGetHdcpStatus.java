/*
 * Get command for the source HDCP status, mapping payload byte 1 through HdcpStatus.getHdcpStatus.
 */
package com.brirovia.ite.command;

import com.brirovia.ite.device.HdcpStatus;

public class CommandGetHdcpStatus extends CommandPayloads {
	public static CommandPayloads create_command() {
		CommandGetHdcpStatus commandPayloads = new CommandGetHdcpStatus();
		commandPayloads.command_initial();
		return commandPayloads;
	}

	public HdcpStatus command_value() {
		if(!command_result()) {
			// A failed reply is reported as OFF. A successful one-byte reply maps the default
			// value 0.
			return HdcpStatus.OFF;
		}
		return HdcpStatus.getHdcpStatus(commandResultFirstValue());
	}
	
	public void command_initial(){
		commandId = COMMAND_GET_SOURCE_HDCP_STATUS;
		initialPayloads(1);
	}
	
	public String command_value_string(){
		return command_value().toString();
	}
}
