/*
 * Lays out the downscale setup form as a grid of two rows, each with a caption next to an entry
 * component, taken from the panel's fields lbFHD, cbFHD, lbHD and cbHD.
 */
package com.brirovia.ite.tx.form.arrange;

import com.brirovia.form.arrange.GridBagArrange;
import com.brirovia.ite.tx.form.DownscaleSetupPanel;

public class DownscaleSetupGridBag extends GridBagArrange {
	public static final long serialVersionUID = 0L;

	public static final int ROW_FHD       = 0;
	public static final int ROW_FHD_EMPTY = 1;
	public static final int ROW_HD        = 2;

	public static final int COL_EMPTY_0   = 0;
	public static final int COL_CAPTION   = 1;
	public static final int COL_TEXT_FIELD= 2;
	public static final int COL_EMPTY_3   = 3;

	public DownscaleSetupGridBag(DownscaleSetupPanel parentPanel) {
		columnWidths = new int[] { 10, 80, 120, 10 };
		columnWeights = new double[] { 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };
		// Row 1 gets a height of 10 and holds no component, so it sets the gap between the FHD row
		// 0 and the HD row 2.
		int[] tmp = { 0, 10, 0 };
		rowHeights = tmp;
		double[] rw = { 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };
		rowWeights = rw;

		setRow(ROW_FHD, COL_CAPTION, 1, parentPanel.lbFHD);
		setRow(ROW_FHD, COL_TEXT_FIELD, 1, parentPanel.cbFHD);
		setRow(ROW_HD, COL_CAPTION, 1, parentPanel.lbHD);
		setRow(ROW_HD, COL_TEXT_FIELD, 1, parentPanel.cbHD);
	}
}
