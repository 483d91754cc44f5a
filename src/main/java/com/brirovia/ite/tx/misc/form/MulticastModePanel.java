/*
 * Group box whose combo box lists the display text of every MulticastMode; selections travel as
 * that text and are turned back into the enum through MulticastMode's name lookup.
 */
package com.brirovia.ite.tx.misc.form;

import com.brirovia.form.GroupBox;
import com.brirovia.ite.tx.misc.MulticastMode;

import javax.swing.JComboBox;

public class MulticastModePanel extends GroupBox {
	private static final long serialVersionUID = 1L;

	public JComboBox <String> cbMulticastMode;

	public MulticastModePanel()
	{
		super() ;
		this.add(this.cbMulticastMode = new JComboBox <String>() ) ;

		// Items follow declaration order, and the text stored here is exactly what the name lookup
		// compares against.
		for(MulticastMode aType:MulticastMode.values()) {
			cbMulticastMode.addItem(aType.toString());
		}
	}

	public MulticastModePanel(final String caption)
	{
		this() ;
		this.setCaption(caption) ;
	}

	public String getSelected() {
		if (cbMulticastMode.getSelectedIndex() < 0) {
			return "";
		}
		return (String)cbMulticastMode.getSelectedItem();
	}

	public void setSelected(String multicastMode) {
		this.cbMulticastMode.setSelectedItem(multicastMode);
	}

	/**
	 * With nothing selected, the empty string matches no mode and UDP is returned.
	 */
	public MulticastMode getMulticastMode() {
		return MulticastMode.getMulticastMode(this.getSelected());
	}

	public void setMulticastMode(MulticastMode multicastMode) {
		this.cbMulticastMode.setSelectedItem(multicastMode.toString());
	}
}
