package com.brirovia.ite.device.form.arrange;

import com.brirovia.form.arrange.GridBagArrange;

import javax.swing.JComponent;

/**
 * 기타 설정 Panel 용 GridBag. Streaming Mode 설정 Panel. Device Uart Baudrate 설정 Panel 등
*/
public class MiscGridBag extends GridBagArrange {
	/**
	 * One component goes in the centre cell, 200 wide, inside a 10-wide border of empty rows and
	 * columns.
	 */
	public static final long serialVersionUID = 0L;
	
	public static final int ROW_EMPTY_0 = 0;	//------------빈칸
	public static final int ROW_COMP = 1;		//디바이스 이름, Group ID 등
	public static final int ROW_EMPTY_2 = 2;	//-----------빈칸
	
	public static final int COL_EMPTY_0 = 0;	//-----------빈칸
	public static final int COL_COMP = 1;		//디바이스 이름, Group ID 등
	public static final int COL_EMPTY_2 = 2;	//-----------빈칸

	/**
	 * 생성자
	 * @param comp 표시 Component
	 */
	public MiscGridBag(JComponent comp) {
		columnWidths = new int[]{10, 200, 10};
		columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		rowHeights = new int[]{10, 0, 10};
		rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		
		// Any component passed in takes this single cell, whatever panel it comes from.
		setRow(ROW_COMP, COL_COMP, 1, comp);
	}
}
