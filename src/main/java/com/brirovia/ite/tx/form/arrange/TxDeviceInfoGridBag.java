/*
 * Lays out the transmitter device information panel as three rows of caption and value labels read
 * from the panel's fields. Row 0 holds the name and IP, row 2 the version and encoder version, and
 * row 4 the LAN status, video lock and HDCP. Rows 1 and 3 stay empty as 20-high gaps. Column
 * numbers apply per row, so the same index carries a different label in different rows.
 */
package com.brirovia.ite.tx.form.arrange;

import com.brirovia.form.arrange.GridBagArrange;
import com.brirovia.ite.tx.form.TxDeviceInfoPanel;

public class TxDeviceInfoGridBag extends GridBagArrange {
	private static final long serialVersionUID = 1L;

	public static final int ROW_DEVICE_NAME               = 0;
	public static final int COL_EMPTY_0                   = 0;
	public static final int COL_TX_DEVICE_NAME            = 1;
	public static final int COL_TX_DEVICE_NAME_VALUE      = 2;
	public static final int COL_TX_DEVICE_IP              = 4;
	public static final int COL_TX_DEVICE_IP_VALUE        = 5;
	public static final int COL_EMPTY_7                   = 7;

	public static final int ROW_EMPTY_1                   = 1;

	public static final int ROW_TX_VERSION                = 2;
	public static final int COL_TX_VERSION                = 1;
	public static final int COL_TX_VERSION_VALUE          = 2;
	public static final int COL_TX_ENCODER_VERSION        = 4;
	public static final int COL_TX_ENCODER_VERSION_VALUE  = 5;

	public static final int ROW_EMPTY_3                   = 3;

	public static final int ROW_LAN_STATUS                = 4;
	public static final int COL_LAN_STATUS      		  = 1;
	public static final int COL_LAN_STATUS_VALUE  		  = 2;

	public static final int COL_VIDEO_LOCK      		  = 3;
	public static final int COL_VIDEO_LOCK_VALUE  		  = 4;

	public static final int COL_HDCP      		          = 5;
	public static final int COL_HDCP_VALUE  		      = 6;

	public TxDeviceInfoGridBag(TxDeviceInfoPanel parentPanel) {
		// Columns 0 and 7 are 10 wide and hold nothing; column 4 is the widest at 120 and is
		// shared by the IP caption, the encoder version caption and the video lock value.
		columnWidths = new int[] { 10, 100, 100, 100, 120, 100, 100, 10 };
		columnWeights = new double[] { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };
		int[] tmp = { 0, 20, 0, 20, 0 };
		rowHeights = tmp;
		double[] rw = { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };
		rowWeights = rw;

		// In rows 0 and 2, each value label is passed 2 as the third argument while each caption
		// gets 1; columns 3 and 6 of these rows get no component of their own.
		setRow(ROW_DEVICE_NAME, COL_TX_DEVICE_NAME, 1, parentPanel.lbDeviceName);
		setRow(ROW_DEVICE_NAME, COL_TX_DEVICE_NAME_VALUE, 2, parentPanel.lbDeviceNameValue);
		setRow(ROW_DEVICE_NAME, COL_TX_DEVICE_IP, 1, parentPanel.lbDeviceIP);
		setRow(ROW_DEVICE_NAME, COL_TX_DEVICE_IP_VALUE, 2, parentPanel.lbDeviceIPValue);

		setRow(ROW_TX_VERSION, COL_TX_VERSION, 1, parentPanel.lbVersion);
		setRow(ROW_TX_VERSION, COL_TX_VERSION_VALUE, 2, parentPanel.lbVersionValue);
		setRow(ROW_TX_VERSION, COL_TX_ENCODER_VERSION, 1, parentPanel.lbEncoderVersion);
		setRow(ROW_TX_VERSION, COL_TX_ENCODER_VERSION_VALUE, 2, parentPanel.lbEncoderVersionValue);

		// Row 4 places six labels in columns 1 through 6, one per column, all with 1 as the third
		// argument, unlike the value labels of rows 0 and 2.
		setRow(ROW_LAN_STATUS, COL_LAN_STATUS, 1, parentPanel.lbLanStatus);
		setRow(ROW_LAN_STATUS, COL_LAN_STATUS_VALUE, 1, parentPanel.lbLanStatusValue);
		setRow(ROW_LAN_STATUS, COL_VIDEO_LOCK, 1, parentPanel.lbVideoLock);
		setRow(ROW_LAN_STATUS, COL_VIDEO_LOCK_VALUE, 1, parentPanel.lbVideoLockValue);
		setRow(ROW_LAN_STATUS, COL_HDCP, 1, parentPanel.lbHdcp);
		setRow(ROW_LAN_STATUS, COL_HDCP_VALUE, 1, parentPanel.lbHdcpValue);
	}
}
