/*
 * Builds the set-UART-baud-rate command as four big-endian payload bytes; a negative rate yields
 * null.
 */
package com.brirovia.ite.command;

import com.brirovia.utility.IntUtil;

public class CommandSetUartBaudrate extends CommandSet {

	public static CommandPayloads create_command(final int baudrate) {
		if (baudrate < 0) {
			return null;
		}
		CommandSetUartBaudrate obj = new CommandSetUartBaudrate();
		obj.command_initial();
		// A rate of 115200 (0x0001C200) gives the bytes 0x00 0x01 0xC2 0x00.
		byte[] b = IntUtil.intToByteArrayBE(baudrate);
		obj.fillPayloads(b);
		return obj;
	}

	@Override
	public void command_initial() {
		commandId = COMMAND_SET_UART_BAUD_RATE;
		initialPayloads(4);
	}
}
