package com.brirovia.ite.device.misc.form;

import com.brirovia.form.GroupBox;

import javax.swing.JComboBox;

/**
 * Device 설정 > Uart 속도 설정 패널.
*/
public class UartBaudratePanel extends GroupBox {
	private static final long serialVersionUID = 1L;
	
	public JComboBox<String> cbUartBaudrate;
	
	/**
	 * 생성자. Uart Baudrate 변경용 Combo Box 생성.
	 */
	public UartBaudratePanel() {
		add(cbUartBaudrate = new JComboBox<String>());
		// Items are listed fastest first, so 115200 is selected until something else is chosen.
		cbUartBaudrate.addItem("115200");
		cbUartBaudrate.addItem("57600");
		cbUartBaudrate.addItem("38400");
		cbUartBaudrate.addItem("28800");
		cbUartBaudrate.addItem("19200");
		cbUartBaudrate.addItem("9600");
		cbUartBaudrate.addItem("4800");
		cbUartBaudrate.addItem("2400");
	}
	
	/**
	 * 생성자.
	 * @param caption GroupBox 캡션
	 */
	public UartBaudratePanel(String caption) {
		this();
		setCaption(caption);
	}
	
	/**
	 * Get Selected Uart Baudrate. Combo box 선택 값 읽기용.
	 * @return Uart Baudrate
	 */
	public String getSelected() {
		return cbUartBaudrate.getSelectedIndex() < 0 ? "" : (String)cbUartBaudrate.getSelectedItem();
	}
	
	/**
	 * Get Uart Baudrate
	 * @return Uart Baudrate
	 */
	public int getUartBaudrate() {
		try {
			// With no selection, getSelected() gives "", which fails to parse, so 0 is returned.
			return Integer.parseInt(getSelected(), 10);
		}catch (NumberFormatException e) {
			return 0;
		}
	}
	
	/**
	 * Set Uart Baudrate
	 * @param uartBaudrate Uart Baudrate
	 */
	public void setUartBaudrate(int uartBaudrate) {
		// A rate that is not in the list, for example 14400, leaves the current selection as it
		// is.
		cbUartBaudrate.setSelectedItem(String.valueOf(uartBaudrate));
	}
}
