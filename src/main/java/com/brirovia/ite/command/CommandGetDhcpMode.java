/*
 * Get command that reports whether DHCP mode is on, reading the value byte that follows the status
 * byte.
 */
package com.brirovia.ite.command;

public class CommandGetDhcpMode extends CommandPayloads {
	public static CommandPayloads create_command() {
		CommandGetDhcpMode commandPayloads = new CommandGetDhcpMode();
		commandPayloads.command_initial();
		return commandPayloads;
	}

	public Boolean command_value() {
		if(!command_result()) {
			// A failed status reads as off. A reply shorter than 2 bytes also reads as off,
			// because the first value then defaults to 0, which is not "1".
			return false;
		}
		
		//payload value offset 1
		return "1".equals(String.valueOf(commandResultFirstValue()));
	}
	
	public void command_initial(){
		commandId = COMMAND_GET_DHCP_MODE;
		initialPayloads(1);
	}
	
	public String command_value_string(){
		return command_value().toString();
	}
}
