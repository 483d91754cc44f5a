/*
 * Single-method callback; AfterMSecs2Run calls it on the Swing event thread after its delay.
 */
package com.brirovia.timer;

public interface ITimerRunProcess {
	public void run();
}
