/*
 * Shows ScheduleSituation entries in a captioned, sortable JTable inside a group box, and keeps
 * them in a Vector. Add, update and remove find entries with indexOf, so equality decides whether
 * an entry is already present. Each of them can skip the refresh, which lets a batch change such
 * as refreshTable redraw only once. A refresh rebuilds the caption with the entry count and
 * reapplies the current or default sort. Row lookups convert view rows back to model indexes
 * through the sorter.
 */
package com.brirovia.ite.situation.form;

import com.brirovia.form.GroupBox;
import com.brirovia.form.il8nStr;
import com.brirovia.ite.situation.ScheduleSituation;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScheduleSituationTablePanel extends GroupBox {
	private static final long serialVersionUID = 1L;
	/**
	 * Named after the runtime class, so a subclass logs under its own name.
	 */
	public final Logger LOGGER = LoggerFactory.getLogger(this.getClass().getName());

	private il8nStr il8n;

	/**
	 * Holds the entries; add refuses one that equals an entry already held, and update and remove
	 * act on the first equal entry.
	 */
	public Vector<ScheduleSituation> vector = new Vector<ScheduleSituation>();
	public JScrollPane sp;
	public JTable table;
	/**
	 * Built on vector; getRowObject treats the model's row index as an index into vector, so the
	 * two must keep the same order.
	 */
	public ScheduleSituationTableModel tableModel = new ScheduleSituationTableModel(vector);
	public TableRowSorter<TableModel> rowSorter;

	public ScheduleSituationTablePanel(){
		super();

		table = new JTable(tableModel);
		sp = new JScrollPane(table);
		add(sp);

		// Sorting only changes the view: rows are reordered on screen while vector keeps insertion
		// order, which is why row lookups convert indexes.
		rowSorter = new TableRowSorter<TableModel>(tableModel);
		table.setRowSorter(rowSorter);

		refresh();
		// Clears the model's changed flag once the initial empty table has been set up.
		setDataChanged(false);
	}

	public void setDataChanged(boolean dataChanged){
		tableModel.setDataChanged(dataChanged);
	}

	/**
	 * Collapses a column to zero width; index is a view column index, and the column's data stays
	 * in the model.
	 */
	public void hideColumn(int index){
		TableColumn column = table.getColumnModel().getColumn(index);
		column.setMinWidth(0);
		column.setMaxWidth(0);
		column.setPreferredWidth(0);
	}

	public void setTableSize(int width, int height){
		Dimension dimension = new Dimension(width, height);
		sp.setPreferredSize(dimension);
	}

	/**
	 * Widths are matched to columns by position, so both arrays need at least as many entries as
	 * the table has columns.
	 */
	public void setColumnsWidth(int[] colWidths, int[] minColWidths){
		TableColumnModel tableModel = table.getColumnModel();
		for(int i=0; i < table.getColumnCount(); i++){
			TableColumn column = tableModel.getColumn(i);
			column.setMinWidth(minColWidths[i]);
			column.setPreferredWidth(colWidths[i]);
		}
	}

	/**
	 * The caption is the label plus the count, e.g. "Schedule:3" for three entries; the sort is
	 * then reapplied so new rows land in order.
	 */
	public void refresh(){
		String caption = "Schedule";
		if(il8n != null){
			caption = il8n.getString("Schedule", caption);
		}
		setCaption(caption + ":" + vector.size());
		// updateUI reinstalls the table's UI delegate, which makes it redraw from the model.
		table.updateUI();

		if(rowSorter != null){
			List<? extends RowSorter.SortKey> sortKeys = rowSorter.getSortKeys();
			// Keeps a sort the user already chose by reapplying its keys; otherwise the default
			// sort is installed.
			if(sortKeys.size() > 0){
				rowSorter.setSortKeys(sortKeys);
				rowSorter.sort();
			} else {
				// default: ascending on column 2
				ArrayList<RowSorter.SortKey> defaultSortKeys = new ArrayList<RowSorter.SortKey>();
				defaultSortKeys.add(new RowSorter.SortKey(2, SortOrder.ASCENDING));
				rowSorter.setSortKeys(defaultSortKeys);
				rowSorter.sort();
			}
		}
	}

	/**
	 * Refresh is suppressed for each row, so the caption and sort are recomputed once at the end;
	 * duplicates within datas are dropped by add.
	 */
	public void refreshTable(Vector<ScheduleSituation> datas){
		clear(false);
		for(ScheduleSituation obj : datas){
			add(obj, false);
		}
		refresh();
	}

	public void clear(boolean refresh){
		vector.clear();
		if(refresh)refresh();
	}

	public void clear(){
		clear(true);
	}

	public void showVector(){
		for(ScheduleSituation obj : vector){
			LOGGER.trace("" + obj);
		}
	}

	public boolean containsObj(ScheduleSituation scheduleSituation){
		return vector.contains(scheduleSituation);
	}

	/**
	 * Returns false and leaves the table untouched when an equal entry is already held.
	 */
	public boolean add(ScheduleSituation scheduleSituation, boolean refresh){
		boolean added = false;
		int index = vector.indexOf(scheduleSituation);
		if(index < 0){
			vector.add(scheduleSituation);
			if(refresh)refresh();
			added = true;
		}
		return added;
	}

	public boolean add(ScheduleSituation scheduleSituation){
		return add(scheduleSituation, true);
	}

	/**
	 * The refresh is queued on the event dispatch thread with invokeLater, so the caption and sort
	 * catch up after the current event ends, not before this method returns.
	 */
	public void remove(ScheduleSituation scheduleSituation, boolean refresh){
		int index = vector.indexOf(scheduleSituation);
		if(index >= 0){
			vector.remove(index);
			LOGGER.trace("after removeScheduleSituation");
			showVector();
			if(refresh){
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						refresh();
					}
				});
			}
		}
	}

	public void remove(ScheduleSituation scheduleSituation){
		remove(scheduleSituation, true);
	}

	/**
	 * Copies the argument into the stored entry that equals it; the stored id is saved before
	 * assign and restored after it, so the entry keeps its id.
	 */
	public void update(ScheduleSituation scheduleSituation, boolean refresh){
		int index = vector.indexOf(scheduleSituation);
		if(index >= 0){
			ScheduleSituation dst = vector.get(index);
			int id = dst.getId();
			dst.assign(scheduleSituation);
			dst.setId(id);
			if(refresh)refresh();
		}
	}

	public void update(ScheduleSituation scheduleSituation){
		update(scheduleSituation, true);
	}

	/**
	 * Returns the selected view row, or -1 when nothing is selected or the row is not below
	 * vector's size.
	 */
	public int getSelectedRow(){
		int selRow = table.getSelectedRow();
		if(selRow >= 0 && selRow < vector.size()){
			return selRow;
		}
		return -1;
	}

	public ScheduleSituation getObject(int index){
		if(index >= 0 && index < vector.size()){
			return vector.get(index);
		}
		return null;
	}

	public int getObjectIndex(Object obj){
		return vector.indexOf(obj);
	}

	/**
	 * Maps a view row through the sorter to a model index, then into vector; e.g. if sorting puts
	 * vector element 3 on top, row 0 yields element 3.
	 */
	public ScheduleSituation getRowObject(int row){
		if(row >= 0 && row < table.getRowCount()){
			int index = table.convertRowIndexToModel(row);
			showVector();
			return getObject(index);
		}
		return null;
	}

	public ScheduleSituation getSelected(){
		return getRowObject(getSelectedRow());
	}

	/**
	 * Stores the strings for later refreshes, updates the caption, then rewrites each header from
	 * the model's names, looked up by model index so a moved column keeps its own title.
	 */
	@SuppressWarnings("deprecation")
	public void refreshIl8n(il8nStr il8n){
		if(il8n == null){
			return;
		}
		this.il8n = il8n;

		refresh();

		tableModel.refreshIl8n(il8n);

		JTableHeader th = table.getTableHeader();
		TableColumnModel tcm = th.getColumnModel();

		for(int i = 0;i < tableModel.getColumnCount();i++){
			TableColumn tc = tcm.getColumn(i);
			tc.setHeaderValue(tableModel.getColumnName(tc.getModelIndex()));
		}

		th.repaint();
	}

}
