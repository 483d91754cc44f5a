/*
 * Lays out the Rx exchange panel as a grid bag, with the broadcast Rx device table placed above
 * the Apply button.
 */
package com.brirovia.ite.rx.exchange.form.arrange;

import com.brirovia.form.arrange.GridBagArrange;
import com.brirovia.ite.rx.exchange.form.RxExchangePanel;

public class RxExchangeGridBag extends GridBagArrange {

	public static final long serialVersionUID = 0L;

	public static final int ROW_EMPTY_0 = 0;
	public static final int ROW_BROADCAST_RX_DEVICE = 1;
	public static final int ROW_EMPTY_2 = 2;
	public static final int ROW_BUTTON_APPLY = 3;

	public RxExchangeGridBag(RxExchangePanel rxExchangePanel) {
		super();

		columnWidths = new int[] { 10, 0, 10 };
		// The 10-pixel rows 0 and 2 (the ROW_EMPTY constants) are gaps, and the 10-pixel outer
		// columns are margins. The table and the button sit in rows 1 and 3.
		rowHeights = new int[] { 10, 0, 10, 0 };
		columnWeights = new double[] { 0.0D, 0.0D, 0.0D, 0.0D, Double.MIN_VALUE };

		rowWeights = new double[] { 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, Double.MIN_VALUE };

		setRow(ROW_BROADCAST_RX_DEVICE, 1, 1, rxExchangePanel.broadcastRxDeviceTablePanel);

		setRow(ROW_BUTTON_APPLY, 1, 1, rxExchangePanel.btnApply);

	}

}
