/*
 * Draws table cells as underlined blue HTML text. As a mouse listener on the same table, it turns
 * the table cursor into a hand over cells it paints. The one instance must be both the column
 * renderer and a mouse and motion listener of that JTable for the cursor to follow.
 */
package com.brirovia.ite.situation.form;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws the cell text as a link and shows a hand cursor over it. It launches nothing: the
 * table's own mouse listener acts on the click.
 */
public class URLRenderer2 extends DefaultTableCellRenderer implements MouseListener, MouseMotionListener {
	private static final long serialVersionUID = 1L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// The super call sets selection colours, font and border first; only the text is replaced
		// afterwards.
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		String text = value == null ? "" : value.toString();
		// Empty text stays plain, so a blank cell shows no underline.
		setText(text.isEmpty() ? "" : "<html><u><font color='blue'>" + text + "</font></u></html>");
		return this;
	}

	private boolean isOverLink(MouseEvent e) {
		JTable table = (JTable) e.getSource();
		int row = table.rowAtPoint(e.getPoint());
		int col = table.columnAtPoint(e.getPoint());
		// Comparing the cell's renderer with this instance keeps the hand cursor to cells drawn
		// here; a point outside every row or column gives -1 and the default cursor.
		return row >= 0 && col >= 0 && table.getCellRenderer(row, col) == this;
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		// The source is cast to JTable, so this listener works only when it is registered on a
		// table.
		JTable table = (JTable) e.getSource();
		table.setCursor(Cursor.getPredefinedCursor(isOverLink(e) ? Cursor.HAND_CURSOR : Cursor.DEFAULT_CURSOR));
	}

	@Override
	public void mouseExited(MouseEvent e) {
		((JTable) e.getSource()).setCursor(Cursor.getDefaultCursor());
	}

	@Override
	public void mouseDragged(MouseEvent e) {
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}
}
