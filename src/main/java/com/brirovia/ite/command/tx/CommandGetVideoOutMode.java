/*
 * Queries the video output mode and maps the first reply byte to a VideoOutMode, returning
 * LOOPTHROUGH_NETWORK when command_result fails. The request payload is a single byte.
 */
package com.brirovia.ite.command.tx;

import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.ite.tx.misc.VideoOutMode;

public class CommandGetVideoOutMode extends CommandPayloads {
	public static CommandPayloads create_command(){
		CommandGetVideoOutMode obj = new CommandGetVideoOutMode();
		obj.command_initial();
		
		return obj;
	}
	public VideoOutMode command_value() {
		if (command_result()) {
			return VideoOutMode.getVideoOutMode(commandResultFirstValue());
		}
		return VideoOutMode.LOOPTHROUGH_NETWORK;
	}
	
	@Override
	public void command_initial() {
		commandId = COMMAND_GET_VIDEO_OUT_MODE;
		initialPayloads(1);

	}
	@Override
	public String command_value_string(){
		return command_value().toString();
	}
}
