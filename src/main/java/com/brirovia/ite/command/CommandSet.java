/*
 * Base for set commands: command_value is 0 when the reply status signals success and -1
 * otherwise.
 */
package com.brirovia.ite.command;

public class CommandSet extends CommandPayloads {
	
	public Short command_value(){
		if(command_result()){
			return 0;
		}
		return -1;
	}
	
	/**
	 * Marks every subclass as a set command.
	 */
	public boolean isGetCommand(){
		return false;
	}

	public String command_value_string(){
		return command_value().toString();
	}
}
