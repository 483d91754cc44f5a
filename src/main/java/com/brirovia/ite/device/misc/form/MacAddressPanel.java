package com.brirovia.ite.device.misc.form;

import com.brirovia.form.GroupBox;

import javax.swing.JTextField;

/**
 * Device 설정 > Mac Address 설정 패널.
*/
public class MacAddressPanel extends GroupBox {
	private static final long serialVersionUID = 1L;
	
	public JTextField txMacAddress;
	
	/**
	 * 생성자. Mac Address 설정용 TextBox 생성.
	 */
	public MacAddressPanel() {
		// The field is public, so callers may read or write it directly, bypassing the accessors.
		add(txMacAddress = new JTextField());
	}
	
	/**
	 * 생성자
	 * @param caption GroupBox 캡션
	 */
	public MacAddressPanel(String caption) {
		this();
		setCaption(caption);
	}
	
	/**
	 * Get Mac Address.
	 * @return Mac Address
	 */
	public String getMacAddress() {
		// The text is returned exactly as typed; its format is not checked here.
		return txMacAddress.getText();
	}
	
	/**
	 * Set Mac Address
	 * @param macAddress Mac Address
	 */
	public void setMacAddress(String macAddress) {
		txMacAddress.setText(macAddress);
	}
	
	/**
	 * Empty Mac Address
	 */
	public void emptyData() {
		txMacAddress.setText("");
	}
}
