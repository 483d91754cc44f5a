/*
 * Arranges eight setting sub-panels of the misc setup panel in four rows of two, with column 1 on
 * the left and column 3 on the right.
 */
package com.brirovia.ite.tx.form.arrange;

import com.brirovia.form.arrange.GridBagArrange;
import com.brirovia.ite.tx.form.TxMiscSetupPanel;

public class TxMiscSetupGridBag extends GridBagArrange {
	public static final long serialVersionUID = 0L;

	public static final int ROW_0     = 0;
	public static final int COL_EMPTY_0 = 0;
	public static final int COL_1 = 1;
	public static final int COL_EMPTY_2 = 2;
	public static final int COL_3 = 3;
	public static final int COL_EMPTY_4 = 4;

	public static final int ROW_1 = 1;
	public static final int ROW_2 = 2;
	public static final int ROW_3 = 3;

	public TxMiscSetupGridBag(TxMiscSetupPanel parentPanel) {
		// Columns 0 and 4 are 10-wide edges and column 2 is a 50-wide gap between the two columns
		// of panels; columns 1 and 3, which hold every panel, have 0 as their entry.
		int[] tmp0 = { 10, 0, 50, 0, 10 };
		columnWidths = tmp0;
		double[] tmp = { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };
		columnWeights = tmp;
		// All four row heights are 0 and no row is left empty, so the panels sit directly above
		// one another with no spacer row.
		int[] tmp2 = { 0, 0, 0, 0 };
		rowHeights = tmp2;
		double[] rw = { 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };
		rowWeights = rw;

		setRow(ROW_0, COL_1, 1, parentPanel.groupIdPanel);
		setRow(ROW_0, COL_3, 1, parentPanel.uartBaudratePanel);
		setRow(ROW_1, COL_1, 1, parentPanel.streamOutputPathPanel);
		setRow(ROW_1, COL_3, 1, parentPanel.macAddressPanel);
		setRow(ROW_2, COL_1, 1, parentPanel.deviceNamePanel);
		setRow(ROW_2, COL_3, 1, parentPanel.streamingModePanel);
		setRow(ROW_3, COL_1, 1, parentPanel.lowDelayModePanel);
		setRow(ROW_3, COL_3, 1, parentPanel.multicastModePanel);

		//   |    (0,0)    | (0,1)       |   (0,2)    |   (0,3)     |    (0,4)   |
		//   |    (1,0)    | (1,1)       |   (1,2)    |   (1,3)     |    (1,4)   |
		//   |    (2,0)    | (2,1)       |   (2,2)    |   (2,3)     |    (2,4)   |
		//   |    (3,0)    | (3,1)       |   (3,2)    |   (3,3)     |    (3,4)   |
	}
}
