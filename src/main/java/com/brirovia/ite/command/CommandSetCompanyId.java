/*
 * Builds the set-company-id command: an empty id yields null, and any other id is written into a
 * 16-byte payload by StrUtil.String2Byte, with 16 as its limit.
 */
package com.brirovia.ite.command;

import com.brirovia.utility.StrUtil;

public class CommandSetCompanyId extends CommandSet {

	public static CommandPayloads create_command(final String companyId) {
		if (StrUtil.isEmpty(companyId)) {
			return null;
		}
		if (companyId.length() <= 0) {
			return null;
		}
		CommandSetCompanyId obj = new CommandSetCompanyId();
		obj.command_initial();
		StrUtil.String2Byte(companyId, obj.payloads, 0, 16);
		return obj;
	}

	@Override
	public void command_initial() {
		commandId = COMMAND_SET_COMPANY_ID;
		initialPayloads(16);

	}

}
