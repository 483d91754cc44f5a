/*
 * Builds the set-DHCP-mode command as a single payload byte, 1 when DHCP is requested and 0
 * otherwise.
 */
package com.brirovia.ite.command;

public class CommandSetDhcpMode extends CommandSet {

	public static CommandPayloads create_command(final boolean dhcp) {
		CommandSetDhcpMode obj = new CommandSetDhcpMode();
		obj.command_initial();
		if (dhcp) {
			obj.payloads[0] = 1;
		} else {
			obj.payloads[0] = 0;
		}
		return obj;
	}

	@Override
	public void command_initial() {
		commandId = COMMAND_SET_DHCP_MODE;
		initialPayloads(1);
	}
}
