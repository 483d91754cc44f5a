/*
 * Queries the screen mode. command_value maps the first reply byte through
 * ScreenMode.getScreenMode and returns OFF when command_result is false; command_value_string
 * gives that enum's toString text.
 */
package com.brirovia.ite.command.rx;

import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.ite.rx.display.ScreenMode;

public class CommandGetScreenMode extends CommandPayloads {

	public static CommandPayloads create_command() {
		CommandGetScreenMode obj = new CommandGetScreenMode();
		obj.command_initial();
		return obj;
	}

	public ScreenMode command_value() {
		if (command_result()) {
			return ScreenMode.getScreenMode(commandResultFirstValue());
		}
		return ScreenMode.OFF;
	}

	@Override
	public void command_initial() {
		commandId = COMMAND_GET_SCREEN_MODE;
		initialPayloads(1);
	}

	@Override
	public String command_value_string() {
		return command_value().toString();
	}

}
