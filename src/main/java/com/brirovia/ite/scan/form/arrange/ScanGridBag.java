/*
 * Stacks the scan panel's setup, progress and output sub-panels in column 0 at rows 0, 2 and 4.
 * Rows 1 and 3 stay empty as 20-pixel gaps.
 */
package com.brirovia.ite.scan.form.arrange;

import com.brirovia.form.arrange.GridBagArrange;
import com.brirovia.ite.scan.form.ScanPanel;

/**
 * 透過配置來排列組件
 */
public class ScanGridBag extends GridBagArrange {

	public static final long serialVersionUID = 1L;
	/** X座標位置開頭 */
	public static final int COL_SCAN_SETUP = 0;
	/** X座標位置開頭 */
	public static final int COL_SCAN_PROGRESS = 0;
	/** X座標位置開頭 */
	public static final int COL_SCAN_OUTPUT = 0;
	/** 設定區 */
	public static final int ROW_SCAN_SETUP = 0;
	/** 空一行區 */
	public static final int ROW_EMPTY1 = 1;
	/** 進度區 */
	public static final int ROW_SCAN_PROGRESS = 2;
	/** 空行區 */
	public static final int ROW_EMPTY3 = 3;
	/** 輸出區 */
	public static final int ROW_SCAN_OUTPUT = 4;

	/**
	 * 建構子
	 * @param scanPanel 顯示掃描裝置畫面
	 */
	public ScanGridBag(ScanPanel scanPanel) {
		// All column widths are zero, so the column's width comes from the sub-panels themselves
		// rather than a fixed minimum.
		this.columnWidths = new int[3];
		this.columnWeights = new double[] { 0.0, 0.0, Double.MIN_VALUE };

		// The setup row is at least 80 pixels high and the progress row at least 40; the output
		// row's 0 leaves its height to the output panel.
		this.rowHeights = new int[] { 80, 20, 40, 20, 0, 0, 0 };
		this.rowWeights = new double[] { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };

		this.setRow(ROW_SCAN_SETUP, COL_SCAN_SETUP, 1, scanPanel.scanSetupPanel);

		this.setRow(ROW_SCAN_PROGRESS, COL_SCAN_PROGRESS, 1, scanPanel.scanProgressPanel);

		this.setRow(ROW_SCAN_OUTPUT, COL_SCAN_OUTPUT, 1, scanPanel.scanOutputPanel);
	}

}
