/*
 * Places two panels side by side in one middle row, with 10-pixel spacer columns before, between
 * and after them. The constructor sets the size and weight arrays and records each panel's
 * constraints through setRow, so both panels still need adding to a container using this layout.
 */
package com.brirovia.form.arrange;

import javax.swing.JPanel;

public class TwoColumnsGridBag extends GridBagArrange
{
	public static final long serialVersionUID = 0L;

	public static final int ROW_EMPTY_0 = 0;
	public static final int ROW_1 = ROW_EMPTY_0 + 1;
	public static final int ROW_EMPTY_2 = ROW_1 + 1;

	public static final int COL_EMPTY_0 = 0;
	public static final int COL_PANEL_1 = COL_EMPTY_0 + 1;
	public static final int COL_EMPTY_2 = COL_PANEL_1 + 1;
	public static final int COL_PANEL_2 = COL_EMPTY_2 + 1;
	public static final int COL_EMPTY_4 = COL_PANEL_2 + 1;

	public TwoColumnsGridBag( JPanel panel1, JPanel panel2 ) {
		// Indexes 1 and 3, COL_PANEL_1 and COL_PANEL_2, have minimum width 0, so the panels decide
		// their own widths between the 10-pixel gaps.
		columnWidths = new int[] { 10, 0, 10, 0, 10 };
		columnWeights = new double[] { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };
		rowHeights = new int[] { 10, 0, 10 };
		rowWeights = new double[] { 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };

		setRow( ROW_1, COL_PANEL_1, 1, panel1 );
		setRow( ROW_1, COL_PANEL_2, 1, panel2 );
	}

}
