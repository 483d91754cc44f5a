/*
 * Same three-address reply as the IP address command, but without a status byte. Addresses are
 * read from offsets 0, 4 and 8 and joined with commas.
 */
package com.brirovia.ite.command;

import com.brirovia.utility.IPBytes;

public class CommandGetIPConfig extends CommandPayloads {
	public static CommandPayloads create_command() {
		CommandGetIPConfig commandPayloads = new CommandGetIPConfig();
		commandPayloads.command_initial();
		return commandPayloads;
	}

	public String command_value() {
		// 12 bytes hold exactly three 4-byte addresses. Anything shorter returns an empty string.
		if(!command_result() || payloadSize < 12) {
			return "";
		}
		StringBuilder sBuilder = new StringBuilder();
		String ipAddress = IPBytes.bytes2IP(payloads, 0);
		String subnet = IPBytes.bytes2IP(payloads, 4);
		String mask = IPBytes.bytes2IP(payloads, 8);
		
		sBuilder.append(ipAddress).append(",").append(subnet).append(",").append(mask);
		return sBuilder.toString();
	}

	/**
	 * Always reports success, so byte 0 is the first address byte, not a status code, and only the
	 * length check above can reject a reply.
	 */
	@Override
	protected boolean payloadsIsExecOk() {
		return true;
	}
		
	public void command_initial(){
		commandId = COMMAND_GET_IP_CONFIG;
		initialPayloads(1);
	}

	public String command_value_string(){
		return command_value().toString();
	}
}
