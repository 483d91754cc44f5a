/*
 * Makes one JTable column show a button in each cell and turns a click into a call of the action
 * set by setButtonAction. The constructor installs this object as both renderer and editor of the
 * column. Painting uses one shared button; editing gives the clicked cell the second button, whose
 * listener is this object.
 */
package com.brirovia.form;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Renders and edits a table column as buttons whose text is the cell value. A click stops editing
 * and calls the button action with the table as source and the view row index as the command.
 */
public class ButtonColumn extends AbstractCellEditor implements TableCellRenderer, TableCellEditor, ActionListener {
	private static final long serialVersionUID = 1L;

	private JTable table;
	private Action action;
	/**
	 * Painting and editing use separate buttons, so painting other cells, which rewrites
	 * renderButton's text, never touches the button being clicked.
	 */
	private JButton renderButton = new JButton();
	private JButton editButton = new JButton();
	private Object editorValue;

	public ButtonColumn(JTable table, int column) {
		this.table = table;
		editButton.setFocusPainted(false);
		editButton.addActionListener(this);
		TableColumn tableColumn = table.getColumnModel().getColumn(column);
		tableColumn.setCellRenderer(this);
		tableColumn.setCellEditor(this);
	}

	public void setMnemonic(int mnemonic) {
		renderButton.setMnemonic(mnemonic);
		editButton.setMnemonic(mnemonic);
	}

	public void setButtonAction(Action action) {
		this.action = action;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		renderButton.setText(value == null ? "" : value.toString());
		return renderButton;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		editorValue = value;
		editButton.setText(value == null ? "" : value.toString());
		return editButton;
	}

	@Override
	public Object getCellEditorValue() {
		// The value handed to the editor is returned unchanged, so a click never alters the model.
		return editorValue;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The row is read before fireEditingStopped, because once editing stops the table reports
		// no editing row; a row below 0 means nothing was being edited, and the action is skipped.
		int row = table.getEditingRow();
		fireEditingStopped();
		if (action != null && row >= 0) {
			action.actionPerformed(new ActionEvent(table, ActionEvent.ACTION_PERFORMED, String.valueOf(row)));
		}
	}
}
