/*
 * Builds the set-TV-wall-window command: x, y, width and height each take two big-endian bytes, at
 * payload offsets 0, 2, 4 and 6.
 */
package com.brirovia.ite.command.rx;

import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.ite.command.CommandSet;
import com.brirovia.utility.IntUtil;

public class CommandSetTVWallWnd extends CommandSet {

	public static CommandPayloads create_command(final int x, final int y, final int width, final int height) {
		CommandSetTVWallWnd obj = new CommandSetTVWallWnd();
		obj.command_initial();
		byte[] bs = IntUtil.intToByteArrayBE(x);
		// These loops only log at trace level and do not change the payload.
		for (byte b : bs) {
			LOGGER.trace("b:" + b);
		}
		// Bytes 2 and 3 of the big-endian int are its low 16 bits; 1920 (0x00000780) gives 0x07
		// 0x80, and any bits above 16 are dropped.
		System.arraycopy(bs, 2, obj.payloads, 0, 2);
		for (int i = 0; i < 2; i++) {
			LOGGER.trace("b" + i + ":" + obj.payloads[i]);
		}

		bs = IntUtil.intToByteArrayBE(y);
		System.arraycopy(bs, 2, obj.payloads, 2, 2);

		bs = IntUtil.intToByteArrayBE(width);
		System.arraycopy(bs, 2, obj.payloads, 4, 2);

		bs = IntUtil.intToByteArrayBE(height);
		System.arraycopy(bs, 2, obj.payloads, 6, 2);
		return obj;
	}

	@Override
	public void command_initial() {
		commandId = COMMAND_SET_TV_WALL_WND;
		initialPayloads(8);
	}

}
