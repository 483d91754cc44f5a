/*
 * Places the IP, netmask, gateway and DHCP controls of a DeviceIPSetupPanel as caption/input pairs
 * in a four-column grid. The constructor first fills the inherited width, height and weight
 * arrays, then hands each of the panel's eight components to setRow with its row and column
 * constants.
 */
package com.brirovia.ite.device.form.arrange;

import com.brirovia.form.arrange.GridBagArrange;
import com.brirovia.ite.device.form.DeviceIPSetupPanel;

/**
 * 디바이스 IP 설정 Panel 배치 Grid Bag
*/
public class DeviceIPSetupGridBag extends GridBagArrange {
	public static final long serialVersionUID = 0L;
	
	public static final int ROW_IP = 0;			//IP
	public static final int COL_EMPTY_0 = 0;	//----------빈칸
	public static final int COL_CAPTION = 1;	//라벨
	public static final int COL_TEXT_FIELD = 2;	//입력
	public static final int COL_EMPTY_3 = 3;	//----------빈칸
	
	public static final int ROW_IP_EMPTY = 1;
	
	public static final int ROW_NETMASK = 2;	//NETMASK
	
	public static final int ROW_NETMASK_EMPTY = 3;
	
	public static final int ROW_GATEWAY = 4;	//GATEWAY
	
	public static final int ROW_GATEWAY_EMPTY = 5;
	
	public static final int ROW_DHCP = 6;		//DHCP
	
	/**
	 * 생성자
	 * @param panel IP, Gateway, Netmask 컴포넌트
	 */
	public DeviceIPSetupGridBag(DeviceIPSetupPanel panel) {
		// Columns 0 and 3 are 10-pixel margins, with 80 for captions and 120 for inputs.
		columnWidths = new int[]{10, 80, 120, 10};
		columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		// Even rows use a height of 0, odd rows are 10-pixel gaps, so the content row constants
		// must stay even to line up.
		rowHeights = new int[]{0, 10, 0, 10, 0, 10, 0};
		rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
				
		setRow(ROW_IP, COL_CAPTION, 1, panel.lbIp);
		setRow(ROW_IP, COL_TEXT_FIELD, 1, panel.txIp);
		
		setRow(ROW_NETMASK, COL_CAPTION, 1, panel.lbNetmask);
		setRow(ROW_NETMASK, COL_TEXT_FIELD, 1, panel.txNetmask);
		
		setRow(ROW_GATEWAY, COL_CAPTION, 1, panel.lbGateway);
		setRow(ROW_GATEWAY, COL_TEXT_FIELD, 1, panel.txGateway);
		
		setRow(ROW_DHCP, COL_CAPTION, 1, panel.lbDhcp);
		setRow(ROW_DHCP, COL_TEXT_FIELD, 1, panel.cboxDhcp);
	}
}
