/*
 * Lists DataIdName values by name and leaves colours and focus to the default renderer.
 */
package com.brirovia.form;

import com.brirovia.data.DataIdName;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows a DataIdName by its name.
 */
public class DataIdNameListCellRenderer extends DefaultListCellRenderer {
	private static final long serialVersionUID = 1L;

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		// Any other value, null included, shows as empty text, and a null name shows empty as
		// well.
		String text = value instanceof DataIdName ? ((DataIdName) value).getName() : "";
		return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
	}
}
