/*
 * Builds the command that turns low-delay mode on or off, storing the flag as 0x01 or 0x00 in a
 * one-byte payload.
 */
package com.brirovia.ite.command.tx;

import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.ite.command.CommandSet;

public class CommandSetLowDelayMode extends CommandSet {
	public static CommandPayloads create_command( boolean lowDelayMode) {
		CommandSetLowDelayMode obj = new CommandSetLowDelayMode();
		obj.command_initial();
		
		if(lowDelayMode) {
			obj.payloads[0] = 0x01;
		}else {
			obj.payloads[0] = 0x00;
		}
		
		return obj;
	}
		
	@Override
	public void command_initial() {
		commandId = COMMAND_SET_LOW_DELAY_MODE;
		
		initialPayloads(1);

	}
}
