/*
 * Stacks two panels vertically in one middle column, separated and framed by 10-pixel spacer rows
 * and columns. The constructor sets the size and weight arrays and records each panel's
 * constraints through setRow; adding the panels to a container with this layout is still required.
 */
package com.brirovia.form.arrange;

import javax.swing.JPanel;

public class TwoRowsGridBag extends GridBagArrange
{
	public static final long serialVersionUID = 0L;

	public static final int ROW_EMPTY_0 = 0;
	public static final int ROW_PANEL_1 = ROW_EMPTY_0 + 1;
	public static final int ROW_EMPTY_2 = ROW_PANEL_1 + 1;
	public static final int ROW_PANEL_2 = ROW_EMPTY_2 + 1;
	public static final int ROW_EMPTY_4 = ROW_PANEL_2 + 1;

	public static final int COL_EMPTY_0 = 0;
	public static final int COL_PANEL = COL_EMPTY_0 + 1;
	public static final int COL_EMPTY_2 = COL_PANEL + 1;

	public TwoRowsGridBag( JPanel panel1, JPanel panel2 ) {
		columnWidths = new int[] { 10, 0, 10 };
		columnWeights = new double[] { 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };
		// ROW_PANEL_1 and ROW_PANEL_2 are 1 and 3, the zero entries here, so those rows take the
		// panels' heights while the others stay 10 pixels.
		rowHeights = new int[] { 10, 0, 10, 0, 10 };
		rowWeights = new double[] { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };

		setRow( ROW_PANEL_1, COL_PANEL, 1, panel1 );
		setRow( ROW_PANEL_2, COL_PANEL, 1, panel2 );
	}

}
