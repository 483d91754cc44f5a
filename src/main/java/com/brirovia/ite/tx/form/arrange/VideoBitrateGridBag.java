/*
 * Lays out the video bitrate form as three rows, FHD, HD and SD, each holding a caption, a text
 * field and a unit label taken from the panel's fields.
 */
package com.brirovia.ite.tx.form.arrange;

import com.brirovia.form.arrange.GridBagArrange;
import com.brirovia.ite.tx.form.VideoBitratePanel;

public class VideoBitrateGridBag extends GridBagArrange {
	public static final long serialVersionUID = 0L;

	public static final int ROW_FHD       = 0;
	public static final int ROW_FHD_EMPTY = 1;
	public static final int ROW_HD        = 2;
	public static final int ROW_HD_EMPTY  = 3;
	public static final int ROW_SD        = 4;

	public static final int COL_EMPTY_0         	  = 0;
	public static final int COL_CAPTION         	  = 1;
	public static final int COL_TEXT_FIELD          = 2;
	public static final int COL_TEXT_FIELD_EMPTY    = 3;
	public static final int COL_UNIT         		  = 4;
	public static final int COL_EMPTY_4         	  = 5;

	public VideoBitrateGridBag(VideoBitratePanel parentPanel) {
		// Column 3 is a 5-wide gap between the text field and its unit label, and columns 0 and 5
		// are 10-wide edges; the constant COL_EMPTY_4 names column 5.
		columnWidths = new int[] { 10, 50, 100, 5, 25, 10 };
		columnWeights = new double[] { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };
		// Rows 1 and 3 get a height of 10 and no component, spacing the three bitrate rows apart.
		int[] tmp = { 0, 10, 0, 10, 0 };
		rowHeights = tmp;
		double[] rw = { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };
		rowWeights = rw;

		setRow(ROW_FHD, COL_CAPTION, 1, parentPanel.lbFHD);
		setRow(ROW_FHD, COL_TEXT_FIELD, 1, parentPanel.txFHD);
		setRow(ROW_FHD, COL_UNIT, 1, parentPanel.lbFHDKbps);

		setRow(ROW_HD, COL_CAPTION, 1, parentPanel.lbHD);
		setRow(ROW_HD, COL_TEXT_FIELD, 1, parentPanel.txHD);
		setRow(ROW_HD, COL_UNIT, 1, parentPanel.lbHDKbps);

		setRow(ROW_SD, COL_CAPTION, 1, parentPanel.lbSD);
		setRow(ROW_SD, COL_TEXT_FIELD, 1, parentPanel.txSD);
		setRow(ROW_SD, COL_UNIT, 1, parentPanel.lbSDKbps);
	}
}
