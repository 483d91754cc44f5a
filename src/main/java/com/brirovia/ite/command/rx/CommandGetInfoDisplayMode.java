/*
 * Queries the info display mode. command_value maps the first reply byte to an InfoDisplayMode,
 * falls back to AUTO_MODE when command_result is false, and command_value_string returns that
 * mode's toString text.
 */
package com.brirovia.ite.command.rx;

import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.ite.rx.display.InfoDisplayMode;

public class CommandGetInfoDisplayMode extends CommandPayloads {

	public static CommandPayloads create_command() {
		CommandGetInfoDisplayMode obj = new CommandGetInfoDisplayMode();
		obj.command_initial();
		return obj;
	}

	public InfoDisplayMode command_value() {
		if (command_result()) {
			return InfoDisplayMode.getInfoDisplayMode(commandResultFirstValue());
		}
		return InfoDisplayMode.AUTO_MODE;
	}

	@Override
	protected boolean payloadsIsExecOk() {
		return true;
	}

	@Override
	public byte commandResultFirstValue() {
		// With an empty payload this returns 0, so the mode is looked up with code 0.
		if (payloadSize >= 1) {
			return payloads[0];
		}
		return 0;
	}

	@Override
	public void command_initial() {
		commandId = COMMAND_GET_INFO_DISPLAY_MODE;
		initialPayloads(1);
	}

	@Override
	public String command_value_string() {
		return command_value().toString();
	}

}
