/*
 * Holds one progress bar that fills the group box cell. It starts at 0 in a range of 0 to 5 until
 * initialProgress sets the real range.
 */
package com.brirovia.ite.scan.form;

import com.brirovia.form.GroupBox;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JProgressBar;

public class ScanProgressPanel extends GroupBox {
	private static final long serialVersionUID = 1L;

	public JProgressBar scanProgressBar;
	
	public ScanProgressPanel() {
		super();
		setLayout( new GridBagLayout() );
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		// Adds 30 pixels to the bar's height.
		c.ipady = 30;
		c.weighty = 1.0;
		c.weightx = 1.0;
		c.gridx = 0;
		c.gridy = 0;
		add(scanProgressBar=new JProgressBar(0,5),c);
		scanProgressBar.setValue(0);
	}
	
	public void initialProgress( int start, int end, int progress ) {
		// JProgressBar's model keeps minimum ≤ value ≤ maximum, so a progress value outside
		// start..end is clamped into that range.
		scanProgressBar.setMinimum(start);
		scanProgressBar.setMaximum(end);
		scanProgressBar.setValue(progress);
	}

	public void setProgress( int progress ) {
		scanProgressBar.setValue(progress);
	}

}
