/*
 * Queries the transmitter device's IP address; command_value turns the first four payload bytes
 * into address text with IPBytes.bytes2IP.
 */
package com.brirovia.ite.command.rx;

import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.utility.IPBytes;

public class CommandGetTxDeviceIP extends CommandPayloads {

	public static CommandPayloads create_command() {
		CommandGetTxDeviceIP obj = new CommandGetTxDeviceIP();
		obj.command_initial();
		return obj;
	}

	public String command_value() {
		// A failed result or a reply shorter than four bytes gives empty text instead of reading
		// past the payload.
		if (command_result() && (payloadSize >= 4)) {
			return IPBytes.bytes2IP(payloads, 0);
		}
		return "";
	}

	@Override
	protected boolean payloadsIsExecOk() {
		return true;
	}

	@Override
	public void command_initial() {
		commandId = COMMAND_GET_TX_DEVICE_IP;
		initialPayloads(1);
	}

	@Override
	public String command_value_string() {
		return command_value().toString();
	}

}
