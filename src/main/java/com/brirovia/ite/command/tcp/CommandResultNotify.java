/*
 * Callback that receives the raw bytes of one command result.
 */
package com.brirovia.ite.command.tcp;

public interface CommandResultNotify {
	void notifyCommandResult(byte[] buffer);
}
