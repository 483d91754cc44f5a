/*
 * Places the device IP setup panel and the display setup panel side by side in one row. They sit
 * in 300-wide columns separated by a 100-wide gap and framed by 10-wide margins.
 */
package com.brirovia.ite.rx.form.arrange;

import com.brirovia.form.arrange.GridBagArrange;
import com.brirovia.ite.rx.form.RxParamSetup1Panel;

public class RxParamSetup1GridBag extends GridBagArrange {
	public static final long serialVersionUID = 0L;

	public static final int ROW_0 = 0;

	public static final int COL_EMPTY_0 = 0;
	public static final int COL_IP_SETUP = 1;
	public static final int COL_EMPTY_2 = 2;
	public static final int COL_DISPLAY_SETUP = 3;
	public static final int COL_EMPTY_4 = 4;
	
	public RxParamSetup1GridBag(final RxParamSetup1Panel panel){
		columnWidths = new int[]{10, 300, 100, 300, 10};
		columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		// A single row, with its height left at 0.
		rowHeights = new int[1];
		rowWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		
		// DeviceIPSetup
		setRow(ROW_0, COL_IP_SETUP, 1, panel.deviceIPSetupPanel);
		// DisplaySetup
		setRow(ROW_0, COL_DISPLAY_SETUP, 1, panel.displaySetupPanel);
	}		
}
