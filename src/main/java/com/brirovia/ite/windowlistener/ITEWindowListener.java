/*
 * Window listener that traces each window event to the logger named after the ITE class. When the
 * window is being closed it ends the whole JVM with exit status 0; every other event only logs.
 */
package com.brirovia.ite.windowlistener;

import com.brirovia.ite.ITE;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ITEWindowListener implements WindowListener {
	public static final  Logger LOGGER = LoggerFactory.getLogger(ITE.class.getName());
	@Override
	public void windowActivated(WindowEvent e) {
		LOGGER.trace("windowActivated");
	}

	@Override
	public void windowClosed(WindowEvent e) {
		LOGGER.trace("windowClosed");
	}

	@Override
	public void windowClosing(WindowEvent e) {
		LOGGER.trace("windowClosing");
		// Stops the JVM from inside the closing callback, so nothing queued after this event gets
		// to run.
		System.exit(0);
	}

	@Override
	public void windowDeactivated(WindowEvent e) {
		LOGGER.trace("windowDeactivated");
	}

	@Override
	public void windowDeiconified(WindowEvent e) {
		LOGGER.trace("windowDeiconified");
	}

	@Override
	public void windowIconified(WindowEvent e) {
		LOGGER.trace("windowIconified");

	}

	@Override
	public void windowOpened(WindowEvent e) {
		LOGGER.trace("windowOpended");
	}

}
