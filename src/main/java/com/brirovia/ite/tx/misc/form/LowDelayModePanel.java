/*
 * Group box holding a two-entry combo box that presents low delay mode as a boolean, with index 0
 * for off and index 1 for on.
 */
package com.brirovia.ite.tx.misc.form;

import com.brirovia.form.GroupBox;

import javax.swing.JComboBox;

public class LowDelayModePanel extends GroupBox {
	private static final long serialVersionUID = 1L;

	public JComboBox <String> cbLowDelayMode;

	public LowDelayModePanel()
	{
		super() ;
		this.add(this.cbLowDelayMode = new JComboBox <String>() ) ;

		this.cbLowDelayMode.addItem("Disable");
		this.cbLowDelayMode.addItem("Enable");
	}

	public LowDelayModePanel(final String caption)
	{
		this() ;
		this.setCaption(caption) ;
	}

	public String getSelected() {
		if (cbLowDelayMode.getSelectedIndex() < 0) {
			return "";
		}
		return (String)cbLowDelayMode.getSelectedItem();
	}

	public void setSelected(int index) {
		cbLowDelayMode.setSelectedIndex(index);
	}

	/**
	 * Only the exact text "Enable" counts as on; with no selection, getSelected returns an empty
	 * string and so this returns false.
	 */
	public boolean getLowDelayMode() {
		if ("Enable".equals(getSelected())) {
			return true;
		}
		return false;
	}

	/**
	 * Relies on the item order set in the constructor, where index 1 is "Enable" and index 0 is
	 * "Disable".
	 */
	public void setLowDelayMode(boolean enabled) {
		if (enabled) {
			cbLowDelayMode.setSelectedIndex(1);
		}
		else {
			cbLowDelayMode.setSelectedIndex(0);
		}
	}
}
