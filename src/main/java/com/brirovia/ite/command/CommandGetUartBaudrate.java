package com.brirovia.ite.command;

import com.brirovia.ite.search.udp.SendFrame;

public class CommandGetUartBaudrate extends CommandPayloads {
	public static CommandPayloads create_command() {
		CommandGetUartBaudrate commandPayloads = new CommandGetUartBaudrate();
		commandPayloads.command_initial();
		return commandPayloads;
	}

	public Integer command_value() {
		if(!command_result() || payloadSize < 5) {
			return 0;
		}
		// The status byte sits at index 0 and the int is read from bytes 1 to 4, hence the 5-byte
		// minimum. A failed or short reply gives 0.
		return SendFrame.bytes2Int(payloads, 1);
	}
	
	public void command_initial(){
		commandId = COMMAND_GET_UART_BAUD_RATE;
		initialPayloads(1);
	}
	
	public String command_value_string(){
		return command_value().toString();
	}
}
