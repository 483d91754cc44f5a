/*
 * Get command for the company id: the first 16 reply bytes are converted to a string by
 * StrUtil.Byte2String.
 */
package com.brirovia.ite.command;

import com.brirovia.utility.StrUtil;

public class CommandGetCompanyId extends CommandPayloads {
	public static final int COMPANY_ID_MAX_LEN = 16;

	public static CommandPayloads create_command(){
		CommandGetCompanyId commandPayloads = new CommandGetCompanyId();
		commandPayloads.command_initial();
		return commandPayloads;
	}

	public String command_value(){
		// payloadsIsExecOk is overridden below to return true, so only length decides here. Any
		// reply shorter than 16 bytes yields an empty string.
		if(!command_result() || payloadSize < COMPANY_ID_MAX_LEN){
			return "";
		}

		return StrUtil.Byte2String(payloads, 0, COMPANY_ID_MAX_LEN);
	}
	
	@Override
	public boolean payloadsIsExecOk(){
		return true;
	}
	
	public void command_initial(){
		commandId = COMMAND_GET_COMPANY_ID;
		initialPayloads(1);
	}
	
	public String command_value_string(){
		return command_value().toString();
	}
}
