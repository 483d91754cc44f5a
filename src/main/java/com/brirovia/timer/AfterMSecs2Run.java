package com.brirovia.timer;

import java.util.Timer;
import java.util.TimerTask;

import javax.swing.SwingUtilities;

/**
 * Runs one callback once after a delay. A new start replaces any pending run.
 */
public class AfterMSecs2Run {
	protected Timer timer;
	public boolean start(int afterMSecs, ITimerRunProcess iTimerRunProcess) {
		// Returns without cancelling a pending run.
		if (iTimerRunProcess == null) {
			return false;
		}
		// Delays under 500 ms are raised to 500, e.g. 100 becomes 500.
		if (afterMSecs < 500) {
			afterMSecs = 500;
		}
		// Only the latest request fires; an earlier one that has not run yet is dropped.
		this.cancel();
		final Timer runTimer = new Timer();
		this.timer = runTimer;
		this.timer.schedule(new TimerTask() {			
			@Override
			public void run() {
				// The one run is done, so the timer's thread ends with it.
				runTimer.cancel();
				// run the process on the Swing event thread
                SwingUtilities.invokeLater(new Runnable() {					
					@Override
					public void run() {
						iTimerRunProcess.run();
						
					}
				});
		}
			
		}, afterMSecs);

		
		return true;
	}

	public void cancel() {
		if (this.timer != null) {
			timer.cancel();
			timer = null;
		}
	}

}
