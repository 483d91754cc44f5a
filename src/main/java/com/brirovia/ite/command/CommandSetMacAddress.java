package com.brirovia.ite.command;

import com.brirovia.utility.StrUtil;

public class CommandSetMacAddress extends CommandSet {

	public static CommandPayloads create_command(final String macAddress) {
		if (StrUtil.isEmpty(macAddress)) {
			return null;
		}
		// Twelve hex characters encode the six MAC bytes, so shorter strings are rejected.
		if (macAddress.length() < 12) {
			return null;
		}
		CommandSetMacAddress obj = new CommandSetMacAddress();
		obj.command_initial();
		byte[] bb = StrUtil.hex2Bytes(macAddress);
		// Characters past the twelfth do not fit the six payload bytes and are left out.
		for (int i = 0; i < obj.payloads.length; i++) {
			obj.payloads[i] = bb[i];
		}
		return obj;
	}

	@Override
	public void command_initial() {
		commandId = COMMAND_SET_MAC_ADDRESS;
		initialPayloads(6);
	}
}
