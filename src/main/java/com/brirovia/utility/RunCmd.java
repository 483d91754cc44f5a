/*
 * Runs an external process, waits for it, and keeps its exit code and its collected stdout and
 * stderr text in fields that the getters read after run returns. Each run resets those fields
 * first and starts one StreamConsumer thread per output stream. It then joins both threads before
 * copying their text. The two run overloads differ only in taking an argument array or a single
 * command string.
 */
package com.brirovia.utility;

public class RunCmd {
	protected int result;
	protected String stdoutMsg;
	protected String stderrMsg;

	public int getResult() {
		return result;
	}

	public String getStdoutMsg() {
		return stdoutMsg;
	}

	public String getStderrMsg() {
		return stderrMsg;
	}

	public RunCmd() {
		// Starts non-zero, so a result read before any successful run does not look like success.
		this.result = 1;
		this.stdoutMsg = "";
		this.stderrMsg = "";
	}
	/**
	 * Returns true only when the process exits with 0. If exec or waitFor throws, result stays 1
	 * and stderrMsg holds the exception text.
	 */
	public boolean run(String[] args) {
		boolean aResult = false;
		result = 1;
		stdoutMsg = "";
		stderrMsg = "";

		Runtime runtime = Runtime.getRuntime();
		Process process = null;
		try {
			process = runtime.exec(args);
			// any error message?
			StreamConsumer errorConsumer = new StreamConsumer(
					process.getErrorStream(), "error");

			// any output?
			StreamConsumer outputConsumer = new StreamConsumer(
					process.getInputStream(), "output");

			// kick them off
			errorConsumer.start();
			// Both readers run while waitFor blocks; if output were read only afterwards, a full
			// pipe buffer could stall the child forever.
			outputConsumer.start();

			// wait for the process to finish
			int returnCode = process.waitFor();
			result = returnCode;
			System.out.println("returnCode:" + returnCode);
			// Joining ensures each reader has reached end of stream before its text is copied.
			errorConsumer.join();
			outputConsumer.join();
			this.stdoutMsg = outputConsumer.getOutputMsg();
			this.stderrMsg = errorConsumer.getOutputMsg();
			aResult = (returnCode == 0);
		} catch (Exception e) {
			this.stderrMsg = e.toString();
			e.printStackTrace();
		}
		return aResult;

	}

	/**
	 * Runtime.exec splits this string on whitespace, so quoted arguments that contain spaces are
	 * not kept together.
	 */
	public boolean run(String command) {
		boolean aResult = false;
		result = 1;
		stdoutMsg = "";
		stderrMsg = "";

		Runtime runtime = Runtime.getRuntime();
		Process process = null;
		try {
			process = runtime.exec(command);
			// any error message?
			StreamConsumer errorConsumer = new StreamConsumer(
					process.getErrorStream(), "error");

			// any output?
			StreamConsumer outputConsumer = new StreamConsumer(
					process.getInputStream(), "output");

			// kick them off
			errorConsumer.start();
			outputConsumer.start();

			// wait for the process to finish
			int returnCode = process.waitFor();
			result = returnCode;
			System.out.println("returnCode:" + returnCode);
			errorConsumer.join();
			outputConsumer.join();
			this.stdoutMsg = outputConsumer.getOutputMsg();
			this.stderrMsg = errorConsumer.getOutputMsg();
			aResult = (returnCode == 0);
		} catch (Exception e) {
			this.stderrMsg = e.toString();
			e.printStackTrace();
		}
		return aResult;

	}

}
