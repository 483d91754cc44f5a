/*
 * Wraps a single string combo box in a captioned group box and reads the selection back as text.
 */
package com.brirovia.ite.rx.misc.form;

import com.brirovia.form.GroupBox;

import javax.swing.JComboBox;

public class ComboBoxGroupBoxPanel extends GroupBox {
	private static final long serialVersionUID = 1L;
	
	public JComboBox<String> cb;	
	
	public ComboBoxGroupBoxPanel() {
		super();
		add(cb = new JComboBox<String>());
	}
	
	public ComboBoxGroupBoxPanel(String caption) {
		this();
		setCaption(caption);
	}

	public String getSelected() {
		// When nothing is selected this returns an empty string instead of null.
		if (cb.getSelectedIndex()<0) {
			return "";
		}
		return (String)cb.getSelectedItem();
	}
	
	public void setSelected(String tvWallMode) {
		cb.setSelectedItem( tvWallMode );
	}
		
}
