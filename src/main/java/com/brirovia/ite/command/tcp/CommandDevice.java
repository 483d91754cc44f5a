/*
 * Pairs a command payload object with the device it targets, as a plain mutable holder with no
 * checks. Either field may be null, and toString then prints the word null in its place.
 */
package com.brirovia.ite.command.tcp;

import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.ite.data.BaseDevice;

public class CommandDevice {
	protected CommandPayloads commandPayloads;
	protected BaseDevice device;
	
	public CommandPayloads getCommandPayloads() {
		return commandPayloads;
	}
	public void setCommandPayloads(CommandPayloads commandPayloads) {
		this.commandPayloads = commandPayloads;
	}
	public BaseDevice getDevice() {
		return device;
	}
	public void setDevice(BaseDevice device) {
		this.device = device;
	}
	
	@Override
	public String toString() {
		String result  ="CommandDevice=[";
		result += commandPayloads ;
		result += ", " ;
		result += device;
		
		result += "]";
		return result;
	}
	 
	
	
}
