/*
 * Queries the transmitter firmware strings. The reply holds the TX version and then the encoder
 * version, two fixed-width fields sized like the RX version field.
 */
package com.brirovia.ite.command.tx;

import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.ite.command.rx.CommandGetRxFirmwareVersion;
import com.brirovia.utility.StrUtil;

public class CommandGetTxFirmwareVersion extends CommandPayloads{
	public static int TX_FIRMWARE_VERSION_MAX_LEN= CommandGetRxFirmwareVersion.RX_FIRMWARE_VERSION_MAX_LEN;
	public static int ENCODER_FIRMWARE_VERSION_MAX_LEN=TX_FIRMWARE_VERSION_MAX_LEN;
	public static CommandPayloads create_command(){
		CommandGetTxFirmwareVersion obj = new CommandGetTxFirmwareVersion();
		obj.command_initial();
		
		return obj;
	}
	/**
	 * Always true, replacing the base status check.
	 */
	@Override
	protected boolean payloadsIsExecOk() {
		return true;
	}
	@Override
	public void command_initial() {
		commandId = COMMAND_GET_TX_FIRMWARE_VERSION;
		initialPayloads(1);
	}

	public String command_value_tx_firmware_version() {
		if (command_result()&& payloadSize>= 0+ TX_FIRMWARE_VERSION_MAX_LEN) {
			return StrUtil.Byte2String(payloads, 0,  TX_FIRMWARE_VERSION_MAX_LEN);
		}
		return "";
	}


	public String command_value_encoder_firmware_version() {
		// The encoder field starts right after the TX field, so with field width N the reply needs
		// 2N bytes. A shorter reply or a failed result gives an empty string.
		if (command_result()&& payloadSize>= TX_FIRMWARE_VERSION_MAX_LEN+ ENCODER_FIRMWARE_VERSION_MAX_LEN) {
			return StrUtil.Byte2String(payloads, TX_FIRMWARE_VERSION_MAX_LEN,ENCODER_FIRMWARE_VERSION_MAX_LEN);
		}
		return "";
	}
}
