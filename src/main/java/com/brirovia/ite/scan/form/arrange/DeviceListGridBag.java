/*
 * Places the device-list scroll pane in the middle cell of a three-by-three grid: a 300-by-300
 * cell with 10-pixel margin rows and columns around it.
 */
package com.brirovia.ite.scan.form.arrange;

import com.brirovia.form.arrange.GridBagArrange;

import javax.swing.JScrollPane;

/**
 * 透過配置來排列組件
 */
public class DeviceListGridBag extends GridBagArrange {

	public static final long serialVersionUID = 0L;
	/** 顯示DeviceList */
	public static final int ROW_LIST = 1;
	/** 左邊空白 */
	public static final int COL_EMPTY_0 = 0;
	/** 顯示DeviceList */
	public static final int COL_LIST = 1;
	/** 右邊空白 */
	public static final int COL_EMPTY_2 = 2;

	/**
	 * 建構子
	 * @param sp 顯示DeviceList的捲動面板
	 */
	public DeviceListGridBag(JScrollPane sp) {
		this.columnWidths = new int[] { 10, 300, 10 };
		this.columnWeights = new double[] { 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };
		this.rowHeights = new int[] { 10, 300, 10, };
		this.rowWeights = new double[] { 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };

		// Row 1 and column 1 sit between the margin rows and columns, putting the list in the
		// centre cell.
		this.setRow(ROW_LIST, COL_LIST, 1, sp);

	}

}
