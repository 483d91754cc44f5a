package com.brirovia.ite.command;

import com.brirovia.ite.device.StreamingMode;

/** The command to set streaming mode */
public class CommandSetStreamingMode extends CommandSet {

	/**
	 * Create the command
	 * 
	 * @param streamingMode
	 *            The streaming mode
	 * @return The command
	 */
	public static CommandPayloads create_command(final StreamingMode streamingMode) {
		CommandSetStreamingMode obj = new CommandSetStreamingMode();
		obj.command_initial();
		// getCode() is narrowed to one byte, so only its low eight bits reach the device.
		obj.payloads[0] = (byte) streamingMode.getCode();
		return obj;
	}

	@Override
	public void command_initial() {
		commandId = COMMAND_SET_STREAMING_MODE;
		initialPayloads(1);
	}
}
