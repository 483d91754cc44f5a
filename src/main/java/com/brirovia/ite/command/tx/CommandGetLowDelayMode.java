/*
 * Builds the low-delay mode query with a one-byte payload. command_value returns the first reply
 * value, or 0 when command_result fails, and it is boxed so command_value_string can print it.
 */
package com.brirovia.ite.command.tx;

import com.brirovia.ite.command.CommandPayloads;

public class CommandGetLowDelayMode extends CommandPayloads {
	public static CommandPayloads create_command() {
		CommandGetLowDelayMode obj = new CommandGetLowDelayMode();
		obj.command_initial();

		return obj;
	}

	public Byte command_value() {
		if (command_result()) {
			return commandResultFirstValue();
		}
		return 0;
	}

	@Override
	public void command_initial() {
		commandId = COMMAND_GET_LOW_DELAY_MODE;
		initialPayloads(1);
	}

	@Override
	public String command_value_string() {
		return command_value().toString();
	}

}
