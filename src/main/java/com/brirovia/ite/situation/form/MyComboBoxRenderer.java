package com.brirovia.ite.situation.form;

import com.brirovia.ite.form.ComboBoxDevice;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Draws the tx device column as a combo box showing the row's tx device.
 */
public class MyComboBoxRenderer extends ComboBoxDevice implements TableCellRenderer {
	private static final long serialVersionUID = 1L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
		setSelectedItem(value);
		return this;
	}
}
