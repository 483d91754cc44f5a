/*
 * Combo box listing the ScreenMode labels in enum order, converting between the selected label and
 * the enum.
 */
package com.brirovia.ite.rx.display.form;

import com.brirovia.form.GroupBox;
import com.brirovia.ite.rx.display.ScreenMode;

import javax.swing.JComboBox;

public class ScreenModePanel extends GroupBox {
	private static final long serialVersionUID = 1L;
	public JComboBox<String> cbScreenMode = null;

	public ScreenModePanel() {
		super();
		add(cbScreenMode = new JComboBox<String>());

		for (ScreenMode sm : ScreenMode.values()) {
			cbScreenMode.addItem(sm.toString());
		}
	}

	public ScreenModePanel(String caption) {
		this();
		setCaption(caption);
	}

	/**
	 * Index 0 ("Screen Off") and no selection both return an empty string. getScreenMode maps ""
	 * back to OFF through the lookup's fallback, so the result is still correct.
	 */
	public String getSelected() {
		if (cbScreenMode.getSelectedIndex() <= 0)
			return "";
		return (String) cbScreenMode.getSelectedItem();
	}

	/**
	 * The match is exact and case-sensitive, unlike the enum lookup; a string that matches no
	 * label leaves the selection as it was.
	 */
	public void setSelected(String screenMode) {
		cbScreenMode.setSelectedItem(screenMode);
	}

	public ScreenMode getScreenMode() {
		return ScreenMode.getScreenMode(getSelected());
	}

	public void setScreenMode(ScreenMode screenMode) {
		setSelected(screenMode.toString());
	}
}
