/*
 * Queries the multicast mode and maps the first reply byte to a MulticastMode, falling back to UDP
 * when command_result fails.
 */
package com.brirovia.ite.command.tx;

import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.ite.tx.misc.MulticastMode;

public class CommandGetMulticastMode extends CommandPayloads{
	public static CommandPayloads create_command(){
		CommandGetMulticastMode obj = new CommandGetMulticastMode();
		obj.command_initial();
		
		return obj;
	}
	public MulticastMode command_value() {
		if (command_result()) {
			return MulticastMode.getMulticastMode(commandResultFirstValue());
		}
		return MulticastMode.UDP;
	}
	@Override
	public boolean payloadsIsExecOk() {// 不需要判断
		return true;
	}
	
	@Override
	public byte commandResultFirstValue() {
		// Reads payloads[0] directly with no status check, and an empty payload yields 0x00.
		if (payloadSize >= 1) {
			return payloads[0];
		}
		return 0x00;
	}
	@Override
	public void command_initial() {
		commandId = COMMAND_GET_MULTICAST_MODE;
		initialPayloads(1);
	}
	@Override
	public String command_value_string(){
		return command_value().toString();
	}
	

}
