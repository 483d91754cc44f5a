/*
 * Get command for the firmware upgrade state, whose reply has no status byte. The payload is
 * converted by IntUtil.byteArrayToIntBE and then mapped by UpgradeState.getUpgradeState.
 */
package com.brirovia.ite.command;

import com.brirovia.ite.device.UpgradeState;
import com.brirovia.utility.IntUtil;

public class CommandGetUpgradeState extends CommandPayloads {
	public static CommandPayloads create_command() {
		CommandGetUpgradeState commandPayloads = new CommandGetUpgradeState();
		commandPayloads.command_initial();
		return commandPayloads;
	}

	public UpgradeState command_value() {
		if(!command_result()) { 
			// Not reached by this class, since payloadsIsExecOk below returns true.
			return UpgradeState.UPLOADING;
		}
		//commandResultFirstValue() = 0 only  -->define payloads[0]
		int value = IntUtil.byteArrayToIntBE(payloads);
		return UpgradeState.getUpgradeState(value);
	}

	@Override
	public boolean payloadsIsExecOk() {
		return true;
	}
	//overwrite issue.
	public byte commandResultFirstValue() {
		if(payloadSize >= 1) {
			return payloads[0];
		}
		return 0;
	}
	
	public void command_initial(){
		commandId = COMMAND_GET_UPGRADE_STATE;
		initialPayloads(1);
	}
	
	public String command_value_string(){
		return command_value().toString();
	}
}
