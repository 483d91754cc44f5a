/*
 * Stacks the four setup buttons in one column between 10-wide margins, using 50-high button rows
 * separated by 10-high gaps.
 */
package com.brirovia.ite.rx.form.arrange;

import com.brirovia.form.arrange.GridBagArrange;
import com.brirovia.ite.device.form.ParamSetup2ButtonPanel;

public class RxParamSetup2ButtonGridBag extends GridBagArrange {
	public static final long serialVersionUID = 0L;
	
	public static final int ROW_UPDATE = 0;
	public static final int ROW_EMPTY_1 = 1;
	public static final int ROW_REBOOT = 2;
	public static final int ROW_EMPTY_3 = 3;
	/**
	 * Row numbers do not follow declaration order: factory reset is row 4 and firmware upgrade is
	 * row 6. From top to bottom the buttons read Update, Reboot, Factory Reset, Firmware Upgrade.
	 */
	public static final int ROW_FIRMWARE_UPGRADE = 6;
	public static final int ROW_EMPTY_5 = 5;
	public static final int ROW_FACTORY_RESET = 4;
	
	public static final int COL_EMPTY_0 = 0;
	public static final int COL_BUTTON = 1;
	public static final int COL_EMPTY_2 = 2;
	
	public RxParamSetup2ButtonGridBag(final ParamSetup2ButtonPanel panel){
		columnWidths = new int[]{10, 0, 10};
		columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		// Even indexes 0 to 6 are the 50-high button rows, and odd indexes are the 10-high gaps.
		rowHeights = new int[]{50, 10, 50, 10, 50, 10, 50};
		rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};

		// Update
		setRow(ROW_UPDATE, COL_BUTTON, 1, panel.btnUpdate);
		// Reboot
		setRow(ROW_REBOOT, COL_BUTTON, 1, panel.btnReboot);
		// Firmware Upgrade
		setRow(ROW_FIRMWARE_UPGRADE, COL_BUTTON, 1, panel.btnFirmwareUpgrade);
		// Factory Reset
		setRow(ROW_FACTORY_RESET, COL_BUTTON, 1, panel.btnFactoryReset);
	}		
}
