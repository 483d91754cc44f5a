/*
 * Combo box listing every InfoDisplayMode label in enum order, converting between the selected
 * label and the enum.
 */
package com.brirovia.ite.rx.display.form;

import com.brirovia.form.GroupBox;
import com.brirovia.ite.rx.display.InfoDisplayMode;

import javax.swing.JComboBox;

public class OSDInfoPanel extends GroupBox {
	private static final long serialVersionUID = 1L;
	public JComboBox<String> cbOSDInfo = null;

	public OSDInfoPanel() {
		super();
		add(cbOSDInfo = new JComboBox<String>());

		for (InfoDisplayMode osd : InfoDisplayMode.values()) {
			cbOSDInfo.addItem(osd.toString());
		}
	}

	public OSDInfoPanel(String caption) {
		this();
		setCaption(caption);
	}

	/**
	 * Index 0 (AUTO_MODE's label) and no selection (-1) both return an empty string. getOsdInfo
	 * turns that into AUTO_MODE through the lookup's fallback, so the first entry still maps back
	 * correctly.
	 */
	public String getSelected() {
		if (cbOSDInfo.getSelectedIndex() <= 0)
			return "";
		return (String) cbOSDInfo.getSelectedItem();
	}

	/**
	 * On a non-editable JComboBox, a string that is not one of the labels leaves the current
	 * selection unchanged.
	 */
	public void setSelected(String infoDisplayMode) {
		cbOSDInfo.setSelectedItem(infoDisplayMode);
	}

	public InfoDisplayMode getOsdInfo() {
		return InfoDisplayMode.getInfoDisplayMode(getSelected());
	}

	public void setOsdInfo(InfoDisplayMode infoDisplayMode) {
		setSelected(infoDisplayMode.toString());
	}
}
