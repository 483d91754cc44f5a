/*
 * Builds the command that sets the multicast mode. The mode's code, cut to a byte, goes into the
 * single payload byte that command_initial allocates.
 */
package com.brirovia.ite.command.tx;

import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.ite.command.CommandSet;
import com.brirovia.ite.tx.misc.MulticastMode;

public class CommandSetMulticastMode extends CommandSet{
	public static CommandPayloads create_command(MulticastMode multicastMode) {
		CommandSetMulticastMode obj = new CommandSetMulticastMode();
		obj.command_initial();
		obj.payloads[0] = (byte)multicastMode.getCode();
		
		return obj;
	}
	@Override
	public void command_initial() {
		commandId = COMMAND_SET_MULTICAST_MODE;
		initialPayloads(1);
	}
}
