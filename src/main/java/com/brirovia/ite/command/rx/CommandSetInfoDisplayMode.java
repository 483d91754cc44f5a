/*
 * Builds the set-info-display-mode command by storing the mode's code as its one payload byte; the
 * cast keeps only the low eight bits of the code.
 */
package com.brirovia.ite.command.rx;

import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.ite.command.CommandSet;
import com.brirovia.ite.rx.display.InfoDisplayMode;

public class CommandSetInfoDisplayMode extends CommandSet {

	public static CommandPayloads create_command(final InfoDisplayMode infoDisplayMode) {
		CommandSetInfoDisplayMode obj = new CommandSetInfoDisplayMode();
		obj.command_initial();
		obj.payloads[0] = (byte) infoDisplayMode.getCode();
		return obj;
	}

	@Override
	public void command_initial() {
		commandId = COMMAND_SET_INFO_DISPLAY_MODE;
		initialPayloads(1);

	}

}
