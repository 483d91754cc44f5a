/*
 * Builds the set-TV-wall-mode command with the mode's code as its single payload byte.
 */
package com.brirovia.ite.command.rx;

import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.ite.command.CommandSet;
import com.brirovia.ite.rx.misc.TVWallMode;

public class CommandSetTVWallMode extends CommandSet {

	public static CommandPayloads create_command(final TVWallMode tvWallMode) {
		CommandSetTVWallMode obj = new CommandSetTVWallMode();
		obj.command_initial();
		obj.payloads[0] = (byte) tvWallMode.getCode();
		return obj;
	}

	/**
	 * Turns a raw number into a TVWallMode with TVWallMode.getMode and delegates, so the byte sent
	 * is that mode's code.
	 */
	public static CommandPayloads create_command(final int value) {
		return create_command(TVWallMode.getMode(value));
	}

	@Override
	public void command_initial() {
		commandId = COMMAND_SET_TV_WALL_MODE;
		initialPayloads(1);
	}

}
