package com.brirovia.ite.device.misc.form;

import com.brirovia.form.GroupBox;

import javax.swing.JTextField;

/**
 * Device 설정 > 디바이스 이름 설정 패널.
*/
public class DeviceNamePanel extends GroupBox {
	private static final long serialVersionUID = 1L;
	
	public JTextField txDeviceName;
	
	/**
	 * 생성자. Device Name 설정 TextBox 생성.
	 */
	public DeviceNamePanel() {
		add(txDeviceName = new JTextField());
	}
	
	/**
	 * 생성자.
	 * @param caption GroupBox 캡션
	 */
	public DeviceNamePanel(String caption) {
		// Calling this() first means the text field always exists before the caption is set.
		this();
		setCaption(caption);
	}
	
	/**
	 * Get Device Name
	 * @return Device Name
	 */
	public String getDeviceName() {
		// The text is returned exactly as typed, with no trimming or checks.
		return txDeviceName.getText();
	}
	
	/**
	 * Set Device Name
	 * @param deviceName Device Name
	 */
	public void setDeviceName(String deviceName) {
		txDeviceName.setText(deviceName);
	}
	
	/**
	 * Empty Device Name
	 */
	public void emptyData() {
		txDeviceName.setText("");
	}
}
