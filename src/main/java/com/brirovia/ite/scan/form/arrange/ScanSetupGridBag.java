/*
 * Installs itself as the setup panel's layout and arranges the controls in two rows. Row 0 holds
 * the broadcast-IP label and the interface combo box at columns 1 and 2. Row 2 holds the scan-time
 * label, seconds field, seconds label and start button at columns 1, 2, 3 and 5. Row 1 and columns
 * 0, 4 and 6 act as spacing.
 */
package com.brirovia.ite.scan.form.arrange;

import com.brirovia.form.arrange.GridBagArrange;
import com.brirovia.ite.scan.form.ScanSetupPanel;

/**
 * 透過配置來排列組件
 */
public class ScanSetupGridBag extends GridBagArrange {

	public static final long serialVersionUID = 0L;
	/** Y座標位置開頭 */
	public static final int ROW_SCAN_BROADCASTIP = 0;
	/** 空行 */
	public static final int ROW_SCAN_BROADCASTIP_EMPTY = 1;
	/** Y座標位置開頭 */
	public static final int ROW_SCAN_SETUP = 2;
	/** X座標位置開頭 */
	public static final int COL_CAPTION_BROADCASTIP = 1;
	/** X座標位置開頭 */
	public static final int COL_SCAN_BROADCASTIP = 2;

	/** X座標位置開頭 */
	public static final int COL_CAPTION_SCAN_TIME = 1;
	/** X座標位置開頭 */
	public static final int COL_SCAN_SECONDS = 2;
	/** X座標位置開頭 */
	public static final int COL_CAPTION_SCAN_SECONDS = 3;
	/** X座標位置開頭 */
	public static final int COL_SCAN_EMPTY4 = 4;
	/** X座標位置開頭 */
	public static final int COL_SCAN_START_SCAN = 5;
	/** X座標位置開頭 */
	public static final int COL_SCAN_EMPTY5 = 6;

	/**
	 * 建構子
	 * @param scanSetupPanel 掃描設定畫面
	 */
	public ScanSetupGridBag(ScanSetupPanel scanSetupPanel) {
		// The layout is set before its fields are filled. The panel holds this same object, so the
		// widths, heights and constraints set below are the ones used when it lays out.
		scanSetupPanel.setLayout(this);

		this.columnWidths = new int[7];
		this.columnWeights = new double[] { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };
		this.rowHeights = new int[] { 0, 10, 0 };
		this.rowWeights = new double[] { 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };

		// Column 4 is a 50-pixel gap before the start button, column 6 a 10-pixel margin after it,
		// and column 0 a 10-pixel left margin.
		this.columnWidths[COL_SCAN_EMPTY4] = 50;
		this.columnWidths[COL_SCAN_EMPTY5] = 10;
		this.columnWidths[0] = 10;

		this.rowHeights[ROW_SCAN_BROADCASTIP_EMPTY] = 10;

		// Both captions use column 1 and both inputs column 2, so the combo box and the seconds
		// field line up and share one column width.
		this.setRow(ROW_SCAN_BROADCASTIP, ScanSetupGridBag.COL_CAPTION_BROADCASTIP, 1, scanSetupPanel.lbBroadcastIP);
		this.setRow(ROW_SCAN_BROADCASTIP, ScanSetupGridBag.COL_SCAN_BROADCASTIP, 1, scanSetupPanel.cbInterface);

		this.setRow(ROW_SCAN_SETUP, ScanSetupGridBag.COL_CAPTION_SCAN_TIME, 1, scanSetupPanel.lbScanTime);
		this.setRow(ROW_SCAN_SETUP, ScanSetupGridBag.COL_SCAN_SECONDS, 1, scanSetupPanel.txScanSeconds);
		this.setRow(ROW_SCAN_SETUP, ScanSetupGridBag.COL_CAPTION_SCAN_SECONDS, 1, scanSetupPanel.lbScanSeconds);
		this.setRow(ROW_SCAN_SETUP, ScanSetupGridBag.COL_SCAN_START_SCAN, 1, scanSetupPanel.btnStartScan);
	}

}
