/*
 * Grid-bag arrangement that puts the screen-mode panel in row 1 and the OSD panel in row 3 of one
 * 200-pixel component column. Ten-pixel spacer columns sit on either side, and a 10-pixel gap row
 * separates the two panels.
 */
package com.brirovia.ite.rx.display.form.arrange;

import com.brirovia.form.arrange.GridBagArrange;
import com.brirovia.ite.rx.display.form.DisplaySetupPanel;

public class DisplaySetupGridBag extends GridBagArrange {
	public static final long serialVersionUID = 0;
	/**
	 * Rows 0, 2 and 4 and columns 0 and 2 hold only spacing; no component is placed in them.
	 */
	public static final int ROW_EMPTY_0 = 0, ROW_SCREEN_MODE = 1, ROW_SCREEN_MODE_EMPTY = 2, ROW_OSD_INFO = 3, ROW_EMPTY_4 = 4;
	public static final int COL_EMPTY_0 = 0, COL_COMP = 1, COL_EMPTY_2 = 2;

	public DisplaySetupGridBag(DisplaySetupPanel displaySetupPanel) {
		super();

		columnWidths = new int[] {10, 200, 10};
		columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		rowHeights = new int[] {0, 0, 10, 0, 0};
		rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};

		setRow(ROW_SCREEN_MODE, COL_COMP, 1, displaySetupPanel.screenModePanel);

		setRow(ROW_OSD_INFO, COL_COMP, 1, displaySetupPanel.osdInfoPanel);
	}
}
