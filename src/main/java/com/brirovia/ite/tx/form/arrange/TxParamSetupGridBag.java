/*
 * Stacks the two parameter setup panels in column 1, the first in row 1 and the second in row 3.
 */
package com.brirovia.ite.tx.form.arrange;

import com.brirovia.form.arrange.GridBagArrange;
import com.brirovia.ite.tx.form.TxParamSetupPanel;

public class TxParamSetupGridBag extends GridBagArrange {
	public static final long serialVersionUID = 0L;

	public static final int ROW_EMPTY_0 = 0;
	public static final int ROW_1 = 1;
	public static final int ROW_EMPTY_2 = 2;
	public static final int ROW_3 = 3;

	public static final int COL_EMPTY_4 = 4;
	public static final int COL_1 = 1;
	public static final int COL_EMPTY_2 = 2;

	public TxParamSetupGridBag(TxParamSetupPanel parentPanel) {
		// Rows 0, 2 and 4 and columns 0 and 2 are 10 high or wide and hold nothing, framing both
		// panels and separating them vertically.
		int[] tmp0 = { 10, 0, 10 };
		columnWidths = tmp0;
		double[] tmp = { 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };
		columnWeights = tmp;
		int[] tmp2 = { 10, 0, 10, 0, 10 };
		rowHeights = tmp2;
		double[] rw = { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };
		rowWeights = rw;

		setRow(ROW_1, COL_1, 1, parentPanel.paramSetup1Panel);
		setRow(ROW_3, COL_1, 1, parentPanel.paramSetup2Panel);
	}
}
