/*
 * Places the device IP setup, video bitrate and downscale setup panels side by side in a single
 * row, in columns 1, 3 and 5.
 */
package com.brirovia.ite.tx.form.arrange;

import com.brirovia.form.arrange.GridBagArrange;
import com.brirovia.ite.tx.form.TxParamSetup1Panel;

public class TxParamSetup1GridBag extends GridBagArrange {
	public static final long serialVersionUID = 0L;

	public static final int ROW_0     = 0;
	public static final int COL_EMPTY_0 = 0;
	public static final int COL_IP_SETUP = 1;
	public static final int COL_EMPTY_2 = 2;
	public static final int COL_VIDEO_BITRATE = 3;
	public static final int COL_EMPTY_4 = 4;
	public static final int COL_DOWNSCALE_SETUP = 5;
	public static final int COL_EMPTY_6 = 6;

	public TxParamSetup1GridBag(TxParamSetup1Panel parentPanel) {
		// Columns 2 and 4 are 20-wide gaps between the three panels and columns 0 and 6 are
		// 10-wide edges; the panel columns have 0 as their entry.
		int[] tmp0 = { 10, 0, 20, 0, 20, 0, 10 };
		columnWidths = tmp0;
		double[] tmp = { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };
		columnWeights = tmp;
		int[] tmp2 = { 0 };
		rowHeights = tmp2;
		double[] rw = { 0.0, 0.0, Double.MIN_VALUE };
		rowWeights = rw;

		setRow(ROW_0, COL_IP_SETUP, 1, parentPanel.deviceIPSetupPanel);
		setRow(ROW_0, COL_VIDEO_BITRATE, 1, parentPanel.videoBitratePanel);
		setRow(ROW_0, COL_DOWNSCALE_SETUP, 1, parentPanel.downscaleSetupPanel);
	}
}
