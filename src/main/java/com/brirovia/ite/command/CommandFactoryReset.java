/*
 * Builds the factory-reset set command. create_command returns an instance already carrying the
 * factory-reset id and a one-byte zeroed payload.
 */
package com.brirovia.ite.command;

public class CommandFactoryReset extends CommandSet {
	public static CommandPayloads create_command() {
		CommandFactoryReset commandPayloads = new CommandFactoryReset();
		commandPayloads.command_initial();
		return commandPayloads;
	}
	
	public void command_initial(){
		commandId = COMMAND_FACTORY_RESET;
		initialPayloads(1);
	}
}
