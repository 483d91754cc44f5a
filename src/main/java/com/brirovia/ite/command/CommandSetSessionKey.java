/*
 * Builds the set-session-key command by writing the key into a payload of SESSION_KEY_MAX_LEN
 * bytes; an empty key yields null.
 */
package com.brirovia.ite.command;

import com.brirovia.utility.StrUtil;

public class CommandSetSessionKey extends CommandSet {

	/**
	 * Serves as both the payload size and the copy limit, so changing it changes both at once.
	 */
	public static int SESSION_KEY_MAX_LEN = 16;

	public static CommandPayloads create_command(final String sessionKey) {
		if (StrUtil.isEmpty(sessionKey)) {
			return null;
		}
		if (sessionKey.length() >= 0) {
			CommandSetSessionKey obj = new CommandSetSessionKey();
			obj.command_initial();
			StrUtil.String2Byte(sessionKey, obj.payloads, 0, SESSION_KEY_MAX_LEN);
			return obj;
		}
		return null;
	}

	@Override
	public void command_initial() {
		commandId = COMMAND_SET_SESSION_KEY;
		initialPayloads(SESSION_KEY_MAX_LEN);
	}

}
