/*
 * Get command for the video lock status, mapped from payload byte 1 by
 * VideoLockStatus.getVideoLockStatus.
 */
package com.brirovia.ite.command;

import com.brirovia.ite.device.VideoLockStatus;

public class CommandGetVideoLockStatus extends CommandPayloads {
	public static CommandPayloads create_command() {
		CommandGetVideoLockStatus commandPayloads = new CommandGetVideoLockStatus();
		commandPayloads.command_initial();
		return commandPayloads;
	}

	public VideoLockStatus command_value() {
		if(!command_result()) {
			// A failed or empty reply reads as UNLOCK. A successful one-byte reply maps the
			// default value 0.
			return VideoLockStatus.UNLOCK;
		}
		return VideoLockStatus.getVideoLockStatus(commandResultFirstValue());
	}
	
	public void command_initial(){
		commandId = COMMAND_GET_VIDEO_LOCK_STATUS;
		initialPayloads(1);
	}
	
	public String command_value_string(){
		return command_value().toString();
	}
}
