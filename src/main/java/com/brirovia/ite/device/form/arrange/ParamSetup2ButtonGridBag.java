package com.brirovia.ite.device.form.arrange;

import com.brirovia.form.arrange.GridBagArrange;
import com.brirovia.ite.device.form.ParamSetup2ButtonPanel;

/**
 * 업데이트, 재부팅, 공장 초기화, 펌웨어 업그레이드 버튼 GridBag.
*/
public class ParamSetup2ButtonGridBag extends GridBagArrange {
	public static final long serialVersionUID = 0L;
	
	public static final int ROW_UPDATE = 0;		//업데이트 버튼
	public static final int ROW_EMPTY_1 = 1;	//----------빈칸
	public static final int ROW_REBOOT = 2;		//재부팅 버튼
	public static final int ROW_EMPTY_3 = 3;	//----------빈칸
	/**
	 * Row numbers are not in declaration order: factory reset takes row 4 and firmware upgrade
	 * takes row 6, the last one.
	 */
	public static final int ROW_FIRMWARE_UPGRADE = 6;	//펌웨어 업그레이드
	public static final int ROW_EMPTY_5 = 5;	//----------빈칸
	public static final int ROW_FACTORY_RESET = 4;	//공장 초기화
	
	public static final int COL_EMPTY_0 = 0;	//----------빈칸
	public static final int COL_BUTTON = 1;		//설정 버튼
	public static final int COL_EMPTY_2 = 2;	//----------빈칸

	/**
	 * 생성자
	 * @param panel 설정 버튼 업데이트, 재부팅, 공장 초기화, 펌웨어 업그레이드
	 */
	public ParamSetup2ButtonGridBag(ParamSetup2ButtonPanel panel) {
		columnWidths = new int[]{10, 0, 10};
		columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		// Even rows are 60-high button rows; odd rows are 10-high gaps.
		rowHeights = new int[]{60, 10, 60, 10, 60, 10, 60};
		rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		
		setRow(ROW_UPDATE, COL_BUTTON, 1, panel.btnUpdate);
		setRow(ROW_REBOOT, COL_BUTTON, 1, panel.btnReboot);
		setRow(ROW_FIRMWARE_UPGRADE, COL_BUTTON, 1, panel.btnFirmwareUpgrade);
		// The visual order, top to bottom, is update, reboot, factory reset, firmware upgrade.
		setRow(ROW_FACTORY_RESET, COL_BUTTON, 1, panel.btnFactoryReset);
	}
}
