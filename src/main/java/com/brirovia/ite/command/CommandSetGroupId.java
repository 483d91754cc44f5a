/*
 * Builds the set-group-id command with the id as two big-endian bytes, and turns the reply status
 * back into a short code.
 */
package com.brirovia.ite.command;

import com.brirovia.utility.IntUtil;

public class CommandSetGroupId extends CommandSet {

	public static CommandPayloads create_command(final short groupId) {
		// Only ids 0 to 1023 are accepted; 300, for example, is sent as 0x01 0x2C.
		if ((groupId < 0) || (groupId > 1023)) {
			return null;
		}
		CommandSetGroupId obj = new CommandSetGroupId();
		obj.command_initial();
		byte[] b = IntUtil.shortTo2ByteArrayBE(groupId);
		obj.fillPayloads(b);
		return obj;
	}

	@Override
	public Short command_value() {
		if (command_result()) {
			return (short) 0;
		}
		// compare the status byte as unsigned
		if (255 == (payloads[0] & 0xFF)) {
			return (short) -1;
		}
		if (254 == (payloads[0] & 0xFF)) {
			return (short) -2;
		}
		return (short) -3;
	}

	@Override
	public void command_initial() {
		commandId = COMMAND_SET_GROUP_ID;
		initialPayloads(2);
	}
}
