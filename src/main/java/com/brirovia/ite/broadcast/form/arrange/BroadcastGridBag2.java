/*
 * Sets itself as the layout of the given broadcast panel and stacks that panel's scan setup, scan
 * progress and device output panels on rows 0, 2 and 4 of one column.
 */
package com.brirovia.ite.broadcast.form.arrange;

import com.brirovia.form.arrange.GridBagArrange;
import com.brirovia.ite.broadcast.form.BroadcastPanel2;

public class BroadcastGridBag2 extends GridBagArrange {
	public static final long serialVersionUID = 0L;
	public static final int COL_SCAN_SETUP = 1;
	public static final int COL_SCAN_PROGRESS = 1;
	public static final int COL_SCAN_OUTPUT = 1;
	public static final int ROW_SCAN_SETUP = 0;
	public static final int ROW_SCAN_PROGRESS = 2;
	public static final int ROW_SCAN_OUTPUT = 4;
	//grid bag constructor.
	public BroadcastGridBag2(BroadcastPanel2 broadcastPanel2) {
		// The panel's three sub-panels must already exist, because setRow below reads them from
		// broadcastPanel2.
		broadcastPanel2.setLayout(this);
		
		columnWidths = new int[]{10,0,10};
		columnWeights = new double[]{0, 0, 0, 0, Double.MIN_VALUE};
		// Row 0 gets at least 80 for setup, row 2 at least 40 for progress, and rows 1 and 3 are
		// 20-high gaps. Row 4 sizes to the output panel and row 5 is a 10-high bottom gap.
		rowHeights = new int[]{80,20,40,20,0, 10};
		rowWeights = new double[]{0, 0, 0, 0, 0, 0, 0, Double.MIN_VALUE};

		//scan setup
		setRow(ROW_SCAN_SETUP, 1, 1, broadcastPanel2.scanSetupPanel);
		setRow(ROW_SCAN_PROGRESS, 1, 1, broadcastPanel2.scanProgressPanel);
		setRow(ROW_SCAN_OUTPUT, 1, 1, broadcastPanel2.broadcastDevicePanel);
	}
}
