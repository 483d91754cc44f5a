/*
 * Stacks the first and second parameter setup panels vertically in the middle column, at rows 1
 * and 3.
 */
package com.brirovia.ite.rx.form.arrange;

import com.brirovia.form.arrange.GridBagArrange;
import com.brirovia.ite.rx.form.RxParamSetupPanel;

public class RxParamSetupGridBag extends GridBagArrange {
	public static final long serialVersionUID = 0L;

	public static final int ROW_EMPTY_0 = 0;
	public static final int ROW_1 = 1;
	public static final int ROW_EMPTY_2 = 2;
	public static final int ROW_3 = 3;
	
	public static final int COL_EMPTY_4 = 4;
	public static final int COL_1 = 1;
	public static final int COL_EMPTY_2 = 2;
	
	public RxParamSetupGridBag(final RxParamSetupPanel panel){
		// The middle column sits between two 10-wide margins.
		columnWidths = new int[]{10, 0, 10};
		columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		// Rows 2 and 4 are 10-high gaps below each panel, and rows 0, 1 and 3 are given height 0.
		rowHeights = new int[]{0, 0, 10, 0, 10};
		rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		
		// DeviceSetup
		setRow(ROW_1, COL_1, 1, panel.paramSetup1Panel);
		// MiscSetup
		setRow(ROW_3, COL_1, 1, panel.paramSetup2Panel);
	}		
}
