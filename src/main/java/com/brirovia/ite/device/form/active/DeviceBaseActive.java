/*
 * Turns a received frame into a command object through a subclass hook, then passes the value of a
 * successful get command to a subclass screen hook. A failed get still reaches that hook, with an
 * empty string. Set commands go only to the separate set-value hook, and only when they succeeded.
 */
package com.brirovia.ite.device.form.active;

import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.ite.data.BaseDevice;
import com.brirovia.ite.search.udp.SendFrame;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class DeviceBaseActive {
	public static final Logger LOGGER = LoggerFactory.getLogger(DeviceBaseActive.class.getName());
	
	protected abstract CommandPayloads doSendFrame2Command(SendFrame sendFrame); 
	
	public CommandPayloads sendFrame2Command(SendFrame sendFrame) {
		// A null result means the subclass does not handle this command id; it is returned as is,
		// without being assigned the frame.
		CommandPayloads result = doSendFrame2Command(sendFrame);
		if (result != null) {
			result.assign(sendFrame);
		}
		return result;
	}

	protected abstract void doRefreshScreen(CommandPayloads cmd, String value);
	
	public void refreshScreen(SendFrame recFrame) {
		CommandPayloads cmd = sendFrame2Command(recFrame);
		refreshScreen(cmd);
	}
	
	public void refreshScreen(CommandPayloads cmd) {
		if (cmd != null && cmd.isGetCommand()) {
			String tmpStr = "";
			if (cmd.command_result()) {
				tmpStr = cmd.command_value_string();
			}
			else {
				LOGGER.trace("DeviceBaseActive refreshScreen cmd execute is not ok. cmd:" + cmd);
			}
			doRefreshScreen(cmd, tmpStr);
		}
	}
	
	protected void doRefreshSetCommandValue(CommandPayloads cmd, BaseDevice device) {}

	public void refreshSetCommandValue(CommandPayloads cmd, BaseDevice device) {
		if (cmd != null && !cmd.isGetCommand() && cmd.command_result()) {
			doRefreshSetCommandValue(cmd, device);
		}
	}		
}
