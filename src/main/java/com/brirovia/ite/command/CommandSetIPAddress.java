/*
 * Builds the set-IP-address command as a 12-byte payload: the address at offset 0, the netmask at
 * 4 and the gateway at 8, each converted by IPBytes.ip2Bytes.
 */
package com.brirovia.ite.command;

import com.brirovia.utility.IPBytes;

public class CommandSetIPAddress extends CommandSet {

	public static CommandPayloads create_command(final String ip, final String netmask, final String gateway) {
		CommandSetIPAddress obj = new CommandSetIPAddress();
		obj.command_initial();
		IPBytes.ip2Bytes(ip, obj.payloads, 0);
		IPBytes.ip2Bytes(netmask, obj.payloads, 4);
		IPBytes.ip2Bytes(gateway, obj.payloads, 8);
		return obj;
	}

	@Override
	public void command_initial() {
		commandId = COMMAND_SET_IP_ADDRESS;
		initialPayloads(12);
	}
}
