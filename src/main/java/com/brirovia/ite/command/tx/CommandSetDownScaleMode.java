/*
 * Builds the command that sets the down-scale mode from a source video group to a target group.
 * Each group code is cut to one byte of a two-byte payload.
 */
package com.brirovia.ite.command.tx;

import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.ite.command.CommandSet;
import com.brirovia.ite.tx.VideoGroupId;

public class CommandSetDownScaleMode extends CommandSet {
	public static CommandPayloads create_command( VideoGroupId source,VideoGroupId target) {
		CommandSetDownScaleMode obj = new CommandSetDownScaleMode();
		obj.command_initial();
		obj.payloads[0] = (byte)source.getCode();
		obj.payloads[1] = (byte)target.getCode();
		return obj;
	}

	@Override
	public void command_initial() {
		commandId = COMMAND_SET_VIDEO_DOWN_SCALE_MODE;

		initialPayloads(2);

	}
}
