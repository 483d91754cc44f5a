/*
 * Get command for the streaming mode, whose reply has no status byte: the mode is taken from
 * payload byte 0 and mapped by StreamingMode.getStreamingMode.
 */
package com.brirovia.ite.command;

import com.brirovia.ite.device.StreamingMode;

public class CommandGetStreamingMode extends CommandPayloads {
	public static CommandPayloads create_command() {
		CommandGetStreamingMode commandPayloads = new CommandGetStreamingMode();
		commandPayloads.command_initial();
		return commandPayloads;
	}

	public StreamingMode command_value() {
		if(!command_result()) {
			return StreamingMode.UNICAST;
		}
		return StreamingMode.getStreamingMode(commandResultFirstValue());
	}
	
	/**
	 * Because this returns true, the UNICAST fallback in command_value is not reached by this
	 * class.
	 */
	@Override
	public boolean payloadsIsExecOk() {
		return true;
	}
	//overwrite issue.
	public byte commandResultFirstValue() {
		if(payloadSize >= 1) {
			return payloads[0];
		}
		return 0;
	}
	
	public void command_initial(){
		commandId = COMMAND_GET_STREAMING_MODE;
		initialPayloads(1);
	}
	
	public String command_value_string(){
		return command_value().toString();
	}
}
