/*
 * Builds the set-device-name command by encoding the name as UTF-8 into a 32-byte payload; an
 * empty name yields null.
 */
package com.brirovia.ite.command;

import com.brirovia.utility.StrUtil;

import java.io.UnsupportedEncodingException;

public class CommandSetDeviceName extends CommandSet {

	public static CommandPayloads create_command(final String deviceName) {
		if (StrUtil.isEmpty(deviceName)) {
			return null;
		}
		CommandSetDeviceName obj = new CommandSetDeviceName();
		obj.command_initial();
		byte[] bytes = null;
		try {
			// UTF-8 counts bytes, not characters, so a name containing two-byte characters such as
			// é fits fewer than 32 characters.
			bytes = deviceName.getBytes("UTF-8");
		} catch (final UnsupportedEncodingException e) {
			LOGGER.trace(e.toString());
			// The platform default charset is used only if UTF-8 is reported unsupported.
			bytes = deviceName.getBytes();
		}
		// A name longer than the 32-byte payload is cut to it.
		System.arraycopy(bytes, 0, obj.payloads, 0, Math.min(bytes.length, obj.payloads.length));
		return obj;
	}

	@Override
	public void command_initial() {
		commandId = COMMAND_SET_DEVICE_NAME;
		initialPayloads(32);
	}

}
