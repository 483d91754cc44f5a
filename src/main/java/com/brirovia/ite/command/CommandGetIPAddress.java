/*
 * Get command returning three 4-byte addresses (ipAddress, subnet, mask) from after the status
 * byte, joined into one comma-separated string.
 */
package com.brirovia.ite.command;

import com.brirovia.utility.IPBytes;

public class CommandGetIPAddress extends CommandPayloads {
	public static CommandPayloads create_command() {
		CommandGetIPAddress commandPayloads = new CommandGetIPAddress();
		commandPayloads.command_initial();
		return commandPayloads;
	}

	public String command_value() {
		// 13 bytes cover the status byte plus three addresses at offsets 1, 5 and 9. A failed or
		// shorter reply yields an empty string.
		if(!command_result() || payloadSize < 13) {
			return "";
		}
		StringBuilder sBuilder = new StringBuilder();
		String ipAddress = IPBytes.bytes2IP(payloads, 1);
		String subnet = IPBytes.bytes2IP(payloads, 5);
		String mask = IPBytes.bytes2IP(payloads, 9);
		
		// Order is ipAddress, subnet, mask, separated by commas with no spaces.
		sBuilder.append(ipAddress).append(",").append(subnet).append(",").append(mask);
		return sBuilder.toString();
	}
	public void command_initial(){
		commandId = COMMAND_GET_IP_ADDRESS;
		initialPayloads(1);
	}
	public String command_value_string(){
		return command_value().toString();
	}
}
