/*
 * Arranges the receiver misc-setup sub-panels in two columns. UART baud rate and MAC address go on
 * row 0, and group id and device name on row 1. Row 2 holds streaming mode on the left and, in the
 * right column, the TV wall settings, placed with setCol and an extent argument of 3.
 */
package com.brirovia.ite.rx.form.arrange;

import com.brirovia.form.arrange.GridBagArrange;
import com.brirovia.ite.rx.form.RxMiscSetupPanel;

public class RxMiscSetupGridBag extends GridBagArrange {
	public static final long serialVersionUID = 0L;

	public static final int ROW_0 = 0;
	public static final int COL_EMPTY_0 = 0;
	public static final int COL_1 = 1;
	public static final int COL_EMPTY_2 = 2;
	public static final int COL_3 = 3;
	public static final int COL_EMPTY_4 = 4;

	public static final int ROW_1 = 1;
	
	public static final int ROW_2 = 2;
	
	public static final int ROW_3 = 3;
	
	public RxMiscSetupGridBag(final RxMiscSetupPanel panel){
		// Column 2 is a 50-wide gap between the left and right columns, and columns 1 and 3 are
		// given 0.
		columnWidths = new int[]{10, 0, 50, 0, 10};
		columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		// All five row heights start at 0.
		rowHeights = new int[5];
		rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};

		// uart/mac
		setRow(ROW_0, COL_1, 1, panel.uartBaudratePanel);
		setRow(ROW_0, COL_3, 1, panel.macAddressPanel);
		// group/device name
		setRow(ROW_1, COL_1, 1, panel.groupIdPanel);
		setRow(ROW_1, COL_3, 1, panel.deviceNamePanel);
		// StreamingMode
		setRow(ROW_2, COL_1, 1, panel.streamingModePanel);
        // TVWall
        setCol(ROW_2, COL_3, 3, panel.tvWallSettingPanel);
	}		
}
