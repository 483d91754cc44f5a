/*
 * Places the misc setup panel and the button panel side by side in row 0, columns 1 and 3, with a
 * 40-wide empty column 2 between them and 10-wide empty columns 0 and 4 at the edges.
 */
package com.brirovia.ite.tx.form.arrange;

import com.brirovia.form.arrange.GridBagArrange;
import com.brirovia.ite.tx.form.TxParamSetup2Panel;

public class TxParamSetup2GridBag extends GridBagArrange {
	public static final long serialVersionUID = 0L;

	public static final int ROW_0     = 0;
	public static final int COL_EMPTY_0 = 0;
	public static final int COL_MISC_SETUP = 1;
	public static final int COL_EMPTY_2 = 2;
	public static final int COL_BUTTON = 3;
	public static final int COL_EMPTY_4 = 4;

	public TxParamSetup2GridBag(TxParamSetup2Panel parentPanel) {
		int[] tmp0 = { 10, 0, 40, 0, 10 };
		columnWidths = tmp0;
		double[] tmp = { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };
		columnWeights = tmp;
		// Only one row is declared, with height 0.
		int[] tmp2 = { 0 };
		rowHeights = tmp2;
		double[] rw = { 0.0, 0.0, Double.MIN_VALUE };
		rowWeights = rw;

		setCol(ROW_0, COL_MISC_SETUP, 1, parentPanel.miscSetupPanel);
		setCol(ROW_0, COL_BUTTON, 1, parentPanel.paramSetup2ButtonPanel);
	}
}
