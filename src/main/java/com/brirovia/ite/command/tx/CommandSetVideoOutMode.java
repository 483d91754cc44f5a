/*
 * Builds the command that sets the video output mode. The mode's code, cut to a byte, goes into
 * the single payload byte that command_initial allocates.
 */
package com.brirovia.ite.command.tx;

import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.ite.command.CommandSet;
import com.brirovia.ite.tx.misc.VideoOutMode;

public class CommandSetVideoOutMode extends CommandSet{
	public static CommandPayloads create_command(VideoOutMode videoOutMode) {
		CommandSetVideoOutMode obj = new CommandSetVideoOutMode();
		obj.command_initial();
		obj.payloads[0] = (byte)videoOutMode.getCode();
		
		return obj;
	}

	@Override
	public void command_initial() {
		commandId = COMMAND_SET_VIDEO_OUT_MODE;
		initialPayloads(1);
	}
}
