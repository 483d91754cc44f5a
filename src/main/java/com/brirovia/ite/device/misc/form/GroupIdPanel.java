package com.brirovia.ite.device.misc.form;

import com.brirovia.form.GroupBox;

import javax.swing.JTextField;

/**
 * Device 설정 > Group ID 설정 패널.
*/
public class GroupIdPanel extends GroupBox {
	private static final long serialVersionUID = 1L;
	
	public JTextField txGroup;
	
	/**
	 * 생성자. Group ID 설정 TextBox 생성.
	 */
	public GroupIdPanel() {
		add(txGroup = new JTextField());
	}
	
	/**
	 * 생성자
	 * @param caption GroupBox 캡션
	 */
	public GroupIdPanel(String caption) {
		this();
		setCaption(caption);
	}
	
	/**
	 * Get Group ID.
	 * @return Group ID
	 */
	public short getGroupId() {
		// This throws NumberFormatException when the field is empty, for example after
		// emptyData(), or when it is outside -32768..32767.
		return Short.parseShort(txGroup.getText());
	}
	
	/**
	 * Set Group ID.
	 * @param groupId Group ID
	 */
	public void setGroupId(Short groupId) {
		// Because groupId is a Short object, a null value shows as the text "null".
		this.txGroup.setText(String.valueOf(groupId));
	}
	
	/**
	 * Empty Group ID.
	 */
	public void emptyData() {
		txGroup.setText("");
	}
}
