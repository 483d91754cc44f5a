package com.brirovia.ite.device.form.arrange;

import com.brirovia.form.arrange.GridBagArrange;

import javax.swing.JComponent;

/**
 * 디바이스 선택 패널용 GridBag.
*/
public class DeviceSelectGridBag extends GridBagArrange {
	public static final long serialVersionUID = 0L;
	
	public static final int ROW_EMPTY_0 = 0;	//-----------빈칸
	public static final int ROW_1 = 1;			//디바이스 선택 목록
	public static final int ROW_EMPTY_2 = 2;	//-----------빈칸
	
	/**
	 * COL_EMPTY_1 has the same value as COL_COMP, so it cannot be used to place a separate spacer.
	 */
	public static final int COL_EMPTY_1 = 1;	//-----------빈칸
	public static final int COL_COMP = 1;		//디바이스 선택 목록
	public static final int COL_EMPTY_2 = 2;	//----------빈칸

	/**
	 * 생성자
	 * @param comp 디바이스 선택 목록
	 */
	public DeviceSelectGridBag(JComponent comp) {
		// The list column is 150 wide, with 10-wide spacers on each side and above and below.
		columnWidths = new int[]{10, 150, 10};
		columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		rowHeights = new int[]{10, 0, 10};
		rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		
		setRow(ROW_1, COL_COMP, 1, comp);
	}
}
