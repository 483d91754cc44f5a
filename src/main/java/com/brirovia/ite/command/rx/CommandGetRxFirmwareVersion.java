/*
 * Queries the receiver firmware version; command_value decodes the first 32 payload bytes as text
 * through StrUtil.Byte2String.
 */
package com.brirovia.ite.command.rx;

import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.utility.StrUtil;

public class CommandGetRxFirmwareVersion extends CommandPayloads {

	/**
	 * This public limit is read again on each call to command_value.
	 */
	public static int RX_FIRMWARE_VERSION_MAX_LEN = 32;

	public static CommandPayloads create_command() {
		CommandGetRxFirmwareVersion obj = new CommandGetRxFirmwareVersion();
		obj.command_initial();
		return obj;
	}

	public String command_value() {
		if (command_result()) {
			// A failed result, or a reply shorter than RX_FIRMWARE_VERSION_MAX_LEN bytes, yields
			// an empty string rather than a partial version.
			if (payloadSize >= RX_FIRMWARE_VERSION_MAX_LEN) {
				return StrUtil.Byte2String(payloads, 0, RX_FIRMWARE_VERSION_MAX_LEN);
			}
		}
		return "";
	}

	@Override
	protected boolean payloadsIsExecOk() {
		return true;
	}

	@Override
	public void command_initial() {
		commandId = COMMAND_GET_RX_FIRMWARE_VERSION;
		initialPayloads(1);

	}

	@Override
	public String command_value_string() {
		return command_value().toString();
	}

}
