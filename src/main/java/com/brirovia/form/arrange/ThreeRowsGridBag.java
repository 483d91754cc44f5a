/*
 * Stacks three panels vertically in a single middle column, framed by 10-pixel spacer rows and
 * columns. The constructor only fills the layout's size and weight arrays and records each panel's
 * constraints through setRow; the panels must still be added to a container that uses this layout.
 */
package com.brirovia.form.arrange;

import javax.swing.JPanel;

public class ThreeRowsGridBag extends GridBagArrange
{
	public static final long serialVersionUID = 0L;

	public static final int ROW_EMPTY_0 = 0;
	public static final int ROW_PANEL_1 = ROW_EMPTY_0 + 1;
	public static final int ROW_EMPTY_2 = ROW_PANEL_1 + 1;
	public static final int ROW_PANEL_2 = ROW_EMPTY_2 + 1;
	public static final int ROW_EMPTY_4 = ROW_PANEL_2 + 1;
	public static final int ROW_PANEL_3 = ROW_EMPTY_4 + 1;
	public static final int ROW_EMPTY_6 = ROW_PANEL_3 + 1;

	public static final int COL_EMPTY_0 = 0;
	public static final int COL_PANEL = COL_EMPTY_0 + 1;
	public static final int COL_EMPTY_2 = COL_PANEL + 1;


	public ThreeRowsGridBag( JPanel panel1, JPanel panel2, JPanel panel3 ) {
		columnWidths = new int[] { 10, 0, 10 };
		columnWeights = new double[] { 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };
		// Even indexes are the 10-pixel gaps; ROW_PANEL_1, ROW_PANEL_2 and ROW_PANEL_3 are 1, 3
		// and 5, whose minimum height is 0, so each panel sets its own height.
		rowHeights = new int[] { 10, 0, 10, 0, 10, 0, 10 };
		rowWeights = new double[] { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };

		setRow( ROW_PANEL_1, COL_PANEL, 1, panel1 );
		setRow( ROW_PANEL_2, COL_PANEL, 1, panel2 );
		setRow( ROW_PANEL_3, COL_PANEL, 1, panel3 );
	}

}
