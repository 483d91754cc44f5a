/*
 * Builds the reboot set command with the reboot id and a one-byte zeroed payload.
 */
package com.brirovia.ite.command;

public class CommandReboot extends CommandSet {
	public static CommandPayloads create_command(){
		CommandReboot commandPayloads = new CommandReboot();
		commandPayloads.command_initial();
		return commandPayloads;
	}

	public void command_initial(){
		commandId = COMMAND_REBOOT;
		initialPayloads(1);
	}
}
