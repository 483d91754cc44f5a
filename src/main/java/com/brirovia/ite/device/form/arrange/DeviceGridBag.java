package com.brirovia.ite.device.form.arrange;

import com.brirovia.form.arrange.GridBagArrange;

import javax.swing.JPanel;

/**
 * Device Slave 리스트와 Device 정보, 파라미터 설정 Panel용 GridBag.
*/
public class DeviceGridBag extends GridBagArrange {
	public static final long serialVersionUID = 0L;
	
	/**
	 * Row 0 holds the select panel and the info panel side by side, with 20-wide spacer columns
	 * around them.
	 */
	public static final int ROW_DEVICE = 0;			//디바이스 선택, Device 정보 Panel
	public static final int COL_EMPTY_0 = 0;		//------------빈칸
	public static final int COL_DEVICE_SELECT = 1;	//디바이스 선택 Panel
	public static final int COL_EMPTY_2 = 2;		//------------빈칸
	public static final int COL_DEVICE_INFO = 3;	//Device 정보 Panel
	public static final int COL_EMPTY_4 = 4;		//------------빈칸
	
	public static final int ROW_EMPTY_1 = 1;		//------------빈칸
	
	public static final int ROW_PARAM_SETUP = 2;	//파라미터 설정
	public static final int COL_PARAM_SETUP = 1;	//파라미터 설정 버튼
	
	/**
	 * 생성자
	 * @param deviceSelPanel Device Slave 리스트
	 * @param deviceInfoPanel Device 정보
	 * @param paramSetupPanel 파라미터 설정
	 */
	public DeviceGridBag(JPanel deviceSelPanel, JPanel deviceInfoPanel, JPanel paramSetupPanel) {
		// Spacer columns are 0, 2 and 4; panels sit in columns 1 and 3.
		columnWidths = new int[]{20, 0, 20, 0, 20};
		columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		rowHeights = new int[]{0, 10, 0};
		rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		
		setRow(ROW_DEVICE, COL_DEVICE_SELECT, 1, deviceSelPanel);
		setRow(ROW_DEVICE, COL_DEVICE_INFO, 1, deviceInfoPanel);
		// A span of 3 covers columns 1 to 3, so the parameter panel runs under both the select
		// panel and the info panel.
		setRow(ROW_PARAM_SETUP, COL_PARAM_SETUP, 3, paramSetupPanel);
	}
}
