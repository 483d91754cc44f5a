/*
 * Builds the query for the video down-scale mode with a one-byte payload and reads the modes from
 * the reply, giving 0 when command_result fails.
 */
package com.brirovia.ite.command.tx;

import com.brirovia.ite.command.CommandPayloads;

public class CommandGetDownScaleMode extends CommandPayloads {
	public static CommandPayloads create_command() {
		CommandGetDownScaleMode obj = new CommandGetDownScaleMode();
		obj.command_initial();

		return obj;
	}

	@Override
	public void command_initial() {
		commandId = COMMAND_GET_VIDEO_DOWN_SCALE_MODE;
		initialPayloads(1);
	}

	public byte command_value_fhd() {
		if (command_result()) {
			return commandResultFirstValue();
		}
		return 0;
	}

	// HD down-scale mode, taken from the third payload byte
	public byte command_value_hd() {
		// Needs at least three payload bytes, otherwise it returns 0.
		if (command_result() && payloadSize >= 2+1) {
			return payloads[2];
		}
		return 0;
	}

}
