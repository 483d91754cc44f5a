/*
 * Builds the set-screen-mode command with the mode's code as its single payload byte.
 */
package com.brirovia.ite.command.rx;

import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.ite.command.CommandSet;
import com.brirovia.ite.rx.display.ScreenMode;

public class CommandSetScreenMode extends CommandSet {

	public static CommandPayloads create_command(final ScreenMode screenMode) {
		CommandSetScreenMode obj = new CommandSetScreenMode();
		obj.command_initial();
		obj.payloads[0] = (byte) screenMode.getCode();
		return obj;
	}

	/**
	 * Maps true to screen mode code 1 and false to code 0, then builds the command through the
	 * enum overload.
	 */
	public static CommandPayloads create_command(final boolean on) {
		return create_command(ScreenMode.getScreenMode(on ? 1 : 0));
	}

	@Override
	public void command_initial() {
		commandId = COMMAND_SET_SCREEN_MODE;
		initialPayloads(1);
	}

}
