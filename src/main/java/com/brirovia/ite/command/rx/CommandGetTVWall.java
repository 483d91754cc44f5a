/*
 * Queries the TV wall layout and formats the nine-byte reply as the text mode,x,y,width,height.
 */
package com.brirovia.ite.command.rx;

import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.utility.IntUtil;

public class CommandGetTVWall extends CommandPayloads {

	public static CommandPayloads create_command() {
		CommandGetTVWall obj = new CommandGetTVWall();
		obj.command_initial();
		return obj;
	}

	public String command_value() {
		if (command_result() && (payloadSize >= 9)) {

			// The mode is appended as a signed byte, so 0xFF would print as -1.
			byte tvMode = payloads[0];

			// Each 16-bit field is copied into the low half of this buffer, and its high two bytes
			// are never written, so every field reads as unsigned; the bytes 0x07 0x80 give 1920.
			byte[] b2 = new byte[4];
			System.arraycopy(payloads, 1, b2, 2, 2);
			int x = IntUtil.byteArrayToIntBE(b2);

			System.arraycopy(payloads, 3, b2, 2, 2);
			int y = IntUtil.byteArrayToIntBE(b2);

			System.arraycopy(payloads, 5, b2, 2, 2);
			int width = IntUtil.byteArrayToIntBE(b2);

			System.arraycopy(payloads, 7, b2, 2, 2);
			int height = IntUtil.byteArrayToIntBE(b2);

			return new StringBuilder().append(tvMode).append(",").append(x).append(",").append(y).append(",")
					.append(width).append(",").append(height).toString();
		}
		return "";
	}

	@Override
	public boolean command_result() {
		// Success here means only that at least nine payload bytes arrived; the contents are not
		// checked.
		if (payloadSize >= 9) {
			return true;
		}
		return false;
	}

	@Override
	public void command_initial() {
		commandId = COMMAND_GET_TV_WALL;
		initialPayloads(1);

	}

	@Override
	public String command_value_string() {
		return command_value().toString();
	}

}
