/*
 * Shows a captioned, sortable list of devices backed by the public vector, which the table model
 * reads directly. Each add, remove, update or clear changes the vector and then calls refresh
 * unless told not to. refresh rewrites the caption with the device count, redraws the table and
 * sorts again. Row lookups go through the sorter, so view rows are converted to vector indexes
 * before use. Batch callers pass false and call refresh once at the end, as refreshTable does.
 */
package com.brirovia.ite.scan.form;

import com.brirovia.form.GroupBox;
import com.brirovia.form.il8nStr;
import com.brirovia.ite.data.BaseDevice;

import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceListTablePanel extends GroupBox {
	private static final long serialVersionUID = 1L;
	public final static Logger LOGGER = LoggerFactory.getLogger( DeviceListTablePanel.class.getName() );
	private il8nStr il8n;
	private String deviceKind = "";
	
	/**
	 * This is declared before tableModel, so it already exists when the model's initializer
	 * receives it.
	 */
	public Vector<BaseDevice> vector = new Vector<BaseDevice>();
	
	public JScrollPane sp;
	public JTable table; 

	public DeviceListTableModel2 tableModel = new DeviceListTableModel2(vector); 
	public TableRowSorter<TableModel> rowSorter;
	
	public DeviceListTablePanel() {
		super();
		
		table = new JTable(tableModel);
		sp = new JScrollPane(table);
		add(sp);
		
		table.setFillsViewportHeight( true );
		table.setRowHeight(30);
		
		int[] colWidths = { 150, 40 };
		// These minimum widths are all zero. Both arrays need an entry for each of the two
		// columns.
		int[] minColWidths = new int[2];
		setColumnsWidth(colWidths, minColWidths);
		
		rowSorter = new TableRowSorter<TableModel>(tableModel);
		table.setRowSorter( rowSorter );
		
		// il8n is still null at this point, so the caption is untranslated. With an empty kind it
		// reads " Device:0".
		refresh();
	}
	
	public DeviceListTablePanel(String deviceKind) {
		this();
		setDeviceKind(deviceKind);
	}

	public String getDeviceKind() {
		return deviceKind;
	}

	public void setDeviceKind(String deviceKind) {
		this.deviceKind = deviceKind;
		refresh();
	}
	
	public void setTableSize( int width, int height ) {  
		Dimension dimension = new Dimension( width, height);
	    sp.setPreferredSize( dimension );
	}
	
	public void setColumnsWidth( int[] colWidths, int[] minColWidths ) {
		TableColumnModel tableModel = table.getColumnModel();
		// Both arrays are indexed by view column, so an array shorter than the column count throws
		// ArrayIndexOutOfBoundsException.
		for ( int i = 0; i < table.getColumnCount(); i++) {
			TableColumn column = tableModel.getColumn(i);
			column.setMinWidth(minColWidths[i]);
			column.setPreferredWidth(colWidths[i]);
		}
	}
	
	public void refresh() {
		if ( il8n != null ) {
			// For example, kind "Tx" with three devices gives "Tx Device:3", with the middle word
			// translated once il8n is set.
			setCaption( 
					this.deviceKind + " " + 
					il8n.getString("Device", "Device") + ":" +  
					vector.size()
				);
		} else {
			setCaption( 
					 this.deviceKind + " " + 			
					"Device" + ":" +  
					vector.size()
				);
		}

		// The model fires no change events, so the table is redrawn here and the sorter is run
		// again below.
		table.updateUI();
		if ( rowSorter != null ) {
			List<? extends RowSorter.SortKey> sortKeys = rowSorter.getSortKeys();
			// If the user has already chosen a sort, it is applied again to the new data;
			// otherwise rows are sorted by device name in ascending order.
			if ( sortKeys.size() > 0 ) {
				rowSorter.setSortKeys(sortKeys);
				rowSorter.sort();
			} else { //default sort
				ArrayList<RowSorter.SortKey> sortKeys2 = new ArrayList<RowSorter.SortKey>();
				sortKeys2.add(new RowSorter.SortKey( DeviceListTableModel2.COL_DEVICE_NAME, SortOrder.ASCENDING ));
				rowSorter.setSortKeys(sortKeys2);
				rowSorter.sort();
			}
		}
		
	}
	
	public void refreshTable( Vector<BaseDevice> datas ) {
		clear(false);
		// addDevice skips any entry in datas that equals one already added.
		for( BaseDevice obj : datas ) {
			addDevice(obj, false);
		}
		refresh();
	}

	public void clear(boolean refresh) {
		vector.clear();
		if (refresh) {
			refresh();
		}
	}

	public void clear() {
		clear(true);
	}
	
	public boolean addDevice( BaseDevice device, boolean refresh ) {
		boolean added = false;
			
		// indexOf compares with equals, so a device equal to one already listed is not added and
		// the method returns false.
		int index = vector.indexOf(device);
		if ( index < 0 ) {
			
			vector.add(device);
			if ( refresh ) {
				refresh();
			}
			added = true;
		}
		
		return added;
	}
	
	public boolean addDevice( BaseDevice device ) {
		return addDevice(device, true);
	}
	
	public void removeDevice( BaseDevice device, boolean refresh ) {
		int index = vector.indexOf(device);
		if ( index >= 0 ) {
			vector.remove(index);
			
			if ( refresh ) {
				refresh();
			}
		}
	}

	public void removeDevice( BaseDevice device ) {
		removeDevice(device, true);
	}

	public void updateDevice( BaseDevice device, boolean refresh ) {
		int index = vector.indexOf(device);
		LOGGER.trace("updateDevice, index:" + index + ", " + device);
		if ( index >= 0 ) {
			// Calls assign on the stored instance that equals the argument, rather than replacing
			// it, so the vector keeps the same object.
			BaseDevice dstDevice = vector.get(index);
			dstDevice.assign( device );
			
			if ( refresh ) {
				refresh();
			}
		}
	}

	public void updateDevice( BaseDevice device ) {
		updateDevice(device,true);
	}
	
	public int getSelectedRow() {
		int selRow = table.getSelectedRow();
		// This is a view index. Callers that need the device must pass it to getRowObject, as
		// getSelected does, because sorting can reorder rows.
		if ( selRow >= 0 && selRow < vector.size() ) {
			return selRow;
		}
		return -1;
	}
	
	public BaseDevice getObject( int index ) {
		// Takes a vector index, not a view row. An index out of range gives null.
		if ( index >= 0 && index < vector.size() ) {
			return vector.get(index);
		}
		return null;
	}
	
	public int getObjectIndex( Object obj ) {
		return vector.indexOf(obj);
	}
	
	public BaseDevice getRowObject( int row ) {
		if ( row >= 0 && row < table.getRowCount() ) {
			// Maps the sorted view row to its vector index. For example, view row 0 after sorting
			// may be vector entry 2.
			int index = table.convertRowIndexToModel(row);
			return getObject(index);
		}
		return null;
	}
	
	public BaseDevice getSelected() {
		// With no selection getSelectedRow returns -1, so this returns null.
		return getRowObject(getSelectedRow());
	}
	
	public void addTableKeyListener( KeyAdapter adapter ) {
		table.addKeyListener( adapter );
	}
	
	public void refreshIl8n( il8nStr il8n ) {
		if ( il8n == null ) {
			return;
		}
		
		this.il8n = il8n;
		// il8n is stored first so that refresh builds the translated caption.
		refresh();
		tableModel.refreshIl8n(il8n);
		JTableHeader th = table.getTableHeader();
		TableColumnModel tcm = th.getColumnModel();
		for (int i = 0; i < tableModel.getColumnCount(); i++) {
			TableColumn tc = tcm.getColumn(i);
			// Each column's model index is used so the headers stay correct after the user drags
			// columns into a new order.
			tc.setHeaderValue(tableModel.getColumnName(tc.getModelIndex()));
		}
		th.repaint();
	}

}
