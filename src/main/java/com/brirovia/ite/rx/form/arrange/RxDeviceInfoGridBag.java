/*
 * Lays out the receiver info panel's labels on a grid with 10-wide margin columns at both edges.
 * There are three content rows: device name and version, receiver and transmitter IP, and LAN
 * status with video lock and HDCP. These rows are separated by 20-high spacer rows.
 */
package com.brirovia.ite.rx.form.arrange;

import com.brirovia.form.arrange.GridBagArrange;
import com.brirovia.ite.rx.form.RxDeviceInfoPanel;

public class RxDeviceInfoGridBag extends GridBagArrange {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Rows 0 and 2 follow one pattern: a label in column 1, its value from column 2 with span
	 * argument 2, a second label in column 4, and its value from column 5, also with 2.
	 */
	public static final int ROW_DEVICE_NAME = 0;	
	public static final int COL_EMPTY_0 = 0;
	public static final int COL_RX_DEVICE_NAME = 1;
	public static final int COL_RX_DEVICE_NAME_VALUE = 2;
	public static final int COL_RX_VERSION = 4;
	public static final int COL_RX_VERSION_VALUE = 5;
	public static final int COL_EMPTY_7 = 7;	

	public static final int ROW_EMPTY_1 = 1;
	
	public static final int ROW_RX_IP = 2;
	public static final int COL_RX_DEVICE_IP= 1;
	public static final int COL_RX_DEVICE_IP_VALUE = 2;
	public static final int COL_TX_DEVICE_IP = 4;
	public static final int COL_TX_DEVICE_IP_VALUE = 5;
	
	public static final int ROW_EMPTY_3 = 3;
	
	/**
	 * The status row puts three label/value pairs in consecutive columns 1 to 6, each with
	 * argument 1, so its columns do not line up with the version and transmitter-IP columns above.
	 */
	public static final int ROW_LAN_STATUS = 4;
	public static final int COL_LAN_STATUS= 1;
	public static final int COL_LAN_STATUS_VALUE = 2;
	
	public static final int COL_VIDEO_LOCK = 3;
	public static final int COL_VIDEO_LOCK_VALUE = 4;

	public static final int COL_HDCP = 5;
	public static final int COL_HDCP_VALUE = 6;
	
	public RxDeviceInfoGridBag(final RxDeviceInfoPanel panel){		
		// Eight widths: 10 for the edge columns 0 and 7, 120 for column 4, and 100 for the rest.
		columnWidths = new int[]{10, 100, 100, 100, 120, 100, 100, 10};
		columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		// Rows 1 and 3 are the fixed 20-high gaps; the content rows 0, 2 and 4 are given 0.
		rowHeights = new int[]{0, 20, 0, 20, 0};
		rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		
		setRow(ROW_DEVICE_NAME, COL_RX_DEVICE_NAME, 1, panel.lbDeviceName);
		setRow(ROW_DEVICE_NAME, COL_RX_DEVICE_NAME_VALUE, 2, panel.lbDeviceNameValue);
		setRow(ROW_DEVICE_NAME, COL_RX_VERSION, 1, panel.lbVersion);
		setRow(ROW_DEVICE_NAME, COL_RX_VERSION_VALUE, 2, panel.lbVersionValue);
		
		setRow(ROW_RX_IP, COL_RX_DEVICE_IP, 1, panel.lbDeviceIP);
		setRow(ROW_RX_IP, COL_RX_DEVICE_IP_VALUE, 2, panel.lbDeviceIPValue);
		setRow(ROW_RX_IP, COL_TX_DEVICE_IP, 1, panel.lbTxDeviceIP);
		setRow(ROW_RX_IP, COL_TX_DEVICE_IP_VALUE, 2, panel.lbTxDeviceIPValue);
	
		setRow(ROW_LAN_STATUS, COL_LAN_STATUS, 1, panel.lbLanStatus);
		setRow(ROW_LAN_STATUS, COL_LAN_STATUS_VALUE, 1, panel.lbLanStatusValue);
		setRow(ROW_LAN_STATUS, COL_VIDEO_LOCK, 1, panel.lbVideoLock);
		setRow(ROW_LAN_STATUS, COL_VIDEO_LOCK_VALUE, 1, panel.lbVideoLockValue);
		setRow(ROW_LAN_STATUS, COL_HDCP, 1, panel.lbHdcp);
		setRow(ROW_LAN_STATUS, COL_HDCP_VALUE, 1, panel.lbHdcpValue);
	}
}
