/*
 * Paints each list value by returning the JCheckBox it already is, restyled from the list.
 */
package com.brirovia.form;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Renders each CheckBoxList entry as the check box it is.
 */
public class CheckboxCellRenderer implements ListCellRenderer {
	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		// Every value must be a JCheckBox: another type fails this cast, and null fails on the
		// next line.
		JCheckBox checkbox = (JCheckBox) value;
		checkbox.setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
		checkbox.setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
		checkbox.setEnabled(list.isEnabled());
		checkbox.setFont(list.getFont());
		return checkbox;
	}
}
