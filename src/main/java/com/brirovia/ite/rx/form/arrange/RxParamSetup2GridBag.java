/*
 * Puts the misc-setup panel and the button panel side by side in one row, each placed with setCol.
 * They are separated by a 40-wide gap column and framed by 10-wide margins.
 */
package com.brirovia.ite.rx.form.arrange;

import com.brirovia.form.arrange.GridBagArrange;
import com.brirovia.ite.rx.form.RxParamSetup2Panel;

public class RxParamSetup2GridBag extends GridBagArrange {
	public static final long serialVersionUID = 0L;

	public static final int ROW_0 = 0;

	public static final int COL_EMPTY_0 = 0;
	public static final int COL_MISC_SETUP = 1;
	public static final int COL_EMPTY_2 = 2;
	public static final int COL_BUTTON = 3;
	public static final int COL_EMPTY_4 = 4;
	
	public RxParamSetup2GridBag(final RxParamSetup2Panel panel){
		// Content columns 1 and 3 are given width 0, so only the margins and the gap have set
		// widths.
		columnWidths = new int[]{10, 0, 40, 0, 10};
		columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		rowHeights = new int[1];
		rowWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		
		// Misc Panel
		setCol(ROW_0, COL_MISC_SETUP, 1, panel.miscSetupPanel);
		// Buttons Panel
		setCol(ROW_0, COL_BUTTON, 1, panel.paramSetup2ButtonPanel);
	}		
}
