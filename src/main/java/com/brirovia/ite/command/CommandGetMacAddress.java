/*
 * Get command that formats the six MAC bytes following the status byte as twelve uppercase hex
 * digits.
 */
package com.brirovia.ite.command;

public class CommandGetMacAddress extends CommandPayloads {
	public static CommandPayloads create_command() {
		CommandGetMacAddress commandPayloads = new CommandGetMacAddress();
		commandPayloads.command_initial();
		return commandPayloads;
	}

	public String command_value() {
		StringBuilder sBuilder = new StringBuilder();
		// 7 bytes are needed: the status byte plus six MAC bytes. Otherwise an empty string is
		// returned.
		if(!command_result() || payloadSize < 7) {
			return sBuilder.toString();
		}

		for(int i=1 ; i<=6 ; i++){
			// %02x on a byte always prints two digits, e.g. 0x0A gives "0a" and -1 gives "ff".
			// Uppercasing happens once after the loop.
			sBuilder.append(String.format("%02x", payloads[i]));
		}

		return sBuilder.toString().toUpperCase();
	}
	
	public void command_initial(){
		commandId = COMMAND_GET_MAC_ADDRESS;
		initialPayloads(1);
	}
	
	public String command_value_string(){
		return command_value().toString();
	}
}
