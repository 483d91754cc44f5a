/*
 * Places a situation caption panel and a device panel on rows 1 and 3 of a grid-bag arrangement,
 * with empty spacing rows and columns around them.
 */
package com.brirovia.ite.broadcast.form.arrange;

import com.brirovia.form.arrange.GridBagArrange;

import javax.swing.JPanel;

public class BroadcastGridBag extends GridBagArrange {
	public static final long serialVersionUID = 0L;
	
	public static final int ROW_EMPTY_0 = 0;
	public static final int ROW_SITUATION_CAPTION = 1;
	public static final int ROW_EMPTY_2 = 2;
	public static final int ROW_DEVICE = 3;
	public static final int ROW_EMPTY_4 = 4;
	public static final int COL_EMPTY_0 = 0;
	public static final int COL_BROADCAST = 1;
	public static final int COL_EMPTY_2 = 2;
	//grid bag constructor.
	public BroadcastGridBag(JPanel situationCaptionPanel, JPanel devicePanel) {
		// Minimum column widths of 20 on each side of a content-sized middle column.
		columnWidths = new int[]{20,0,20};
		columnWeights = new double[]{0, 0, 0, 0, Double.MIN_VALUE};
		// Rows 0, 2 and 4 are 10-high gaps, and rows 1 and 3 size to the caption and device
		// panels.
		rowHeights = new int[]{10,0,10,0,10};
		rowWeights = new double[]{0, 0, 0, 0, 0, 0, Double.MIN_VALUE};
		//rx situationRowheader
		setRow(ROW_SITUATION_CAPTION, 1, 1, situationCaptionPanel);
		setRow(ROW_DEVICE, 1, 1, devicePanel);
	}
}
