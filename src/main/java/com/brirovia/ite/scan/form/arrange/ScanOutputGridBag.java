/*
 * Places the output panel's transmit and receive sub-panels side by side in row 1, at columns 1
 * and 3. The grid's margins are 10-pixel columns 0 and 4, a 50-pixel gap at column 2, and 10-pixel
 * rows 0 and 2. Its own setRow gives each sub-panel a single centred cell that it fills both ways
 * with zero weight.
 */
package com.brirovia.ite.scan.form.arrange;

import com.brirovia.form.arrange.GridBagArrange;
import com.brirovia.ite.scan.form.ScanOutputPanel;

import java.awt.Component;
import java.awt.GridBagConstraints;

/**
 * 透過配置來排列組件
 */
public class ScanOutputGridBag extends GridBagArrange {
	public static final long serialVersionUID = 0L;
	/** Y座標位置開頭 */
	public static final int ROW_SCAN_OUTPUT = 1;
	/** X座標位置開頭，該行最左邊空白 */
	public static final int COL_EMPTY_0 = 0;
	/** X座標位置開頭，該組件 */
	public static final int COL_TX = 1;
	/** X座標位置開頭，COL_TX與COL_RX間空白 */
	public static final int COL_EMPTY = 2;
	/** X座標位置開頭，該組件 */
	public static final int COL_RX = 3;
	/** X座標位置開頭，該行最右邊空白 */
	public static final int COL_EMPTY_4 = 4;

	/**
	 * 建構子
	 * @param scanOutputPanel 含發送與接收訊號畫面的輸出面板
	 */
	public ScanOutputGridBag(ScanOutputPanel scanOutputPanel) {
		// Columns 1 and 3 stay at 0, so their widths come from the transmit and receive panels.
		this.columnWidths = new int[5];
		this.columnWeights = new double[] { 0.0, 0.0, 0, 0, 0, 0, Double.MIN_VALUE };
		this.rowHeights = new int[3];
		this.rowWeights = new double[] { 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };

		this.columnWidths[COL_EMPTY_0] = 10;
		this.columnWidths[COL_EMPTY] = 50;
		this.columnWidths[COL_EMPTY_4] = 10;

		// With ROW_SCAN_OUTPUT at 1 these indexes are 0 and 2, the rows above and below. In a
		// three-element array, that only stays in range while the constant is 1.
		this.rowHeights[ROW_SCAN_OUTPUT - 1] = 10;
		this.rowHeights[ROW_SCAN_OUTPUT + 1] = 10;

		this.setRow(ROW_SCAN_OUTPUT, COL_TX, scanOutputPanel.txDevicePanel);

		this.setRow(ROW_SCAN_OUTPUT, COL_RX, scanOutputPanel.rxDevicePanel);
	}

	/**
	 * Builds one constraint per component: one cell at the given row and column, filled both ways.
	 * Zero weight gives it no share of extra space. The constraint is then handed to addToGridBag.
	 */
	private void setRow(int iRow, int iColumn, Component cmp) {
		GridBagConstraints gbcon;
		gbcon = new GridBagConstraints();
		gbcon.anchor = GridBagConstraints.CENTER;
		gbcon.fill = GridBagConstraints.BOTH;
		gbcon.gridy = iRow;// 對齊的橫列
		gbcon.gridheight = 1;// 橫列的佔用量
		gbcon.gridwidth = 1;// 縱欄的佔用量
		gbcon.gridx = iColumn;// 對齊的縱欄
		gbcon.weightx = 0;
		gbcon.weighty = 0;

		this.addToGridBag(gbcon, cmp);
	}

}
