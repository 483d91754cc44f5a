/*
 * Shows broadcast rx devices in a captioned, sortable JTable backed by BroadcastRxDeviceTableModel
 * over a Vector this panel owns and mutates directly. Rows are loaded with refreshRxDevices or
 * refreshTable and kept current with addDevice, removeDevice and updateDevice. Each of these can
 * defer refresh, which retitles the caption with the row count, repaints and re-sorts. Tx devices
 * live in two parallel lists, the combo editor and the combo renderer. Both are seeded with a
 * placeholder "Not Change" device, which rows get when no tx matches their group. Kind 2 makes
 * clicks on the tx column start playback of the row group's stream; kinds 1 and 3 edit that column
 * with the combo.
 */
package com.brirovia.ite.situation.form;

import com.brirovia.form.GroupBox;
import com.brirovia.form.il8nStr;
import com.brirovia.ite.ITE;
import com.brirovia.ite.broadcast.BroadcastRxDevice;
import com.brirovia.ite.data.BaseDevice;
import com.brirovia.ite.form.ComboBoxDevice;
import com.brirovia.ite.rx.device.ITERxDevice;
import com.brirovia.ite.tx.device.ITETxDevice;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.event.MouseInputListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BroadcastRxDeviceTablePanel extends GroupBox implements MouseInputListener {
	public final Logger LOGGER = LoggerFactory.getLogger(this.getClass().getName());
	
	private static final long serialVersionUID = 1L;
	private il8nStr il8n;
	private ITE ite;
	
	/**
	 * tableModel.refreshIl8n swaps the model's name array, but the header values were copied when
	 * the columns were built. So each header is reset from the model through getModelIndex, which
	 * stays correct even if the user reordered columns.
	 */
	public void refreshIl8n(il8nStr il8n) {
		if(il8n == null) return;
		
		this.il8n = il8n;
		
		// Renames the shared placeholder object in place, so rows and combos that hold it show the
		// new text.
		this.txDeviceNotUsed.setDeviceName(il8n.getString("NotChangeTxDevice", "Not Change"));
		comboRenderer.setToolTipText(il8n.getString("ClickForTxDevice", "Click for tx Device"));
		// Runs after il8n is stored so the caption uses the translated text.
		refresh();
		tableModel.refreshIl8n(il8n);
		JTableHeader th= table.getTableHeader();
		TableColumnModel tcm=th.getColumnModel();
		TableColumn tc=null;
		for(int i=0;i< tableModel.getColumnCount();i++)
		{
			tc=tcm.getColumn(i);
			tc.setHeaderValue( tableModel.getColumnName(tc.getModelIndex()) );
		}
		th.repaint();
	}
	public void setIte(ITE ite) {
		this.ite = ite;
	}
	public ITE getIte() {
		return this.ite;
	}

	private int kind = 1;
	private boolean hasScreenOn = true;
	
	public JScrollPane sp;
    public JTable table;               // table view of rx devices
    public BroadcastRxDeviceTableModel tableModel;   // data model
    public TableRowSorter<TableModel> rowSorter;
    public ComboBoxDevice cbTxDevices;
    public MyComboBoxRenderer comboRenderer;
    
    /**
     * Placeholder tx device, kept at position 0 of both tx lists and assigned to rows whose group
     * has no tx.
     */
    public ITETxDevice txDeviceNotUsed;
	public int getKind() {
		return this.kind;
	}
	
	/**
	 * Order matters: the vector must exist before the model wraps it, and setUpTxDeviceColumn
	 * creates cbTxDevices and comboRenderer before the placeholder is inserted into them.
	 */
	public BroadcastRxDeviceTablePanel(int kind, boolean hasScreenOn) {

		this.kind = kind;
		this.hasScreenOn = hasScreenOn;
		
		// create table model with data
		this.vector = new Vector<BroadcastRxDevice>();
		tableModel = new BroadcastRxDeviceTableModel(this.vector, this.kind, this.hasScreenOn);
		
		// create the table
		table = new JTable(tableModel);
		
		sp = new JScrollPane(table);

		add(sp);
		
		// adjust table properties
		table.setFillsViewportHeight(true);
		table.setRowHeight(30);
		
		// Model index equals view index here because no columns have been moved yet.
		TableColumn  column = table.getColumnModel().getColumn(BroadcastRxDeviceTableModel.COL_TX_DEVICE);
		setUpTxDeviceColumn(table, column);

		
		// create row sorter and set to table
		rowSorter = new TableRowSorter<TableModel>(tableModel);
		table.setRowSorter(rowSorter);
		
		this.txDeviceNotUsed = new ITETxDevice();
		this.txDeviceNotUsed.setDeviceName("Not Change");
		this.txDeviceNotUsed.setSpecialDevice();
		cbTxDevices.insertDevice(this.txDeviceNotUsed, 0, false);
		comboRenderer.insertDevice(this.txDeviceNotUsed, 0, false);

		this.refresh();

		this.setDataChanged(false);
	}
	public BroadcastRxDeviceTablePanel() {
		this(2, true);
	}
	
	public void setDataChanged(boolean dataChanged) {
		this.tableModel.setDataChanged(dataChanged);
	}
	
	/**
	 * The column is hidden only by forcing its widths to zero; it stays in the model and the
	 * sorter.
	 */
	public void hideColumn(int index) {
		TableColumn column=table.getColumnModel().getColumn(index);
		column.setMinWidth(0);
		column.setMaxWidth(0);
		column.setPreferredWidth(0);
	}
	public void setTableSize(int width, int height) {
		Dimension dimension = new Dimension(width, height);
		this.sp.setPreferredSize(dimension);
	}
	/**
	 * Both arrays are indexed by view column and need at least getColumnCount entries. The local
	 * tableModel shadows the field.
	 */
	public void setColumnsWidth(int[] colWidths, int[] minColWidths) {
		TableColumnModel tableModel = table.getColumnModel();
		for(int i = 0; i < table.getColumnCount(); i++) {
			TableColumn column=tableModel.getColumn(i);	
			column.setMinWidth(minColWidths[i]);
			column.setPreferredWidth(colWidths[i]);
		}
	}

	/**
	 * Without il8n, three rows give the caption "Rx Device:3".
	 */
	public void refresh() {
		if(this.il8n == null) {
			this.setCaption("Rx Device:" + this.vector.size());
		} else {
			this.setCaption(this.il8n.getString("RxDevice", "Rx Device") + ":" + this.vector.size());
		}
		// Direct vector edits fire no TableModelEvents. So the UI is reinstalled here, and the
		// sort below rebuilds the sorter's view-to-model mapping for the new row count.
		table.updateUI();
        if (rowSorter != null) {
            List<? extends RowSorter.SortKey> sortKeys = rowSorter.getSortKeys();
            // sort by name if no other sort made
            if (sortKeys.size() > 0) {
                rowSorter.setSortKeys(sortKeys);
                rowSorter.sort();
            } else {
                ArrayList<RowSorter.SortKey> sortKeys2 = new ArrayList<RowSorter.SortKey>();
                sortKeys2.add(new RowSorter.SortKey(BroadcastRxDeviceTableModel.COL_RX_DEVICE_NAME, SortOrder.ASCENDING));
                rowSorter.setSortKeys(sortKeys2);
                rowSorter.sort();                
            }
        }	
	}

	
	/**
	 * The same object the model reads from; mutating it changes the table only after refresh.
	 */
	public Vector<BroadcastRxDevice> vector;

	/**
	 * Duplicates are dropped by addDevice, and the table refreshes once at the end.
	 */
	public void refreshTable(Vector<BroadcastRxDevice> datas) {
		this.clear(false);
		for(BroadcastRxDevice obj : datas) {
			this.addDevice(obj, false);
		}
		refresh();
	}
	
	public void clear(boolean refresh) {
		this.vector.clear();
		if(refresh) {
			refresh();
		}
	}
	public void clear() {
		clear(true);
	}
	/**
	 * Duplicates are detected with equals through indexOf; returns false and leaves the vector
	 * unchanged for one.
	 */
	public boolean addDevice(BroadcastRxDevice device, boolean refresh) {
		boolean added = false;
		int index = this.vector.indexOf(device);
		if(index < 0) {
			this.vector.add(device);
			if(refresh) {
				refresh();
			}
			added = true;
		}
		return added;
	}
	public boolean addDevice(BroadcastRxDevice device) {
		return addDevice(device, true);
	}
	/**
	 * indexOf calls the argument's equals, so a BaseDevice can match a BroadcastRxDevice row. Only
	 * the first match is removed.
	 */
	public void removeDevice(BaseDevice device, boolean refresh) {
		int index = this.vector.indexOf(device);
		if(index >= 0) {
			this.vector.remove(index);
			if(refresh) {
				refresh();
			}
		}
	}
	public void removeDevice(BaseDevice device) {
		removeDevice(device, true);
	}
	
	/**
	 * Uses the model's ITE, not this panel's, so the model's ITE must be set. A missing match
	 * falls back to the placeholder.
	 */
	public void refreshRxDeviceMatchTxDevice(BroadcastRxDevice bRxDevice, boolean refresh) {
		short groupId = bRxDevice.getGroupId();
		
		ITETxDevice txDevice = this.tableModel.getIte().getTxDeviceByGroupId(groupId);
		LOGGER.trace("refreshRxDeviceMatchTxDevice group id: " + groupId + ", match txDevice:" + txDevice);
		if(txDevice == null) {
			txDevice = this.txDeviceNotUsed;
		}
		bRxDevice.setTxDevice(txDevice);

		LOGGER.trace("getObjectIndex:" + getObjectIndex(bRxDevice));
		if(refresh) {
			this.refresh();
		}
	}
	
	/**
	 * Copies the new field values onto the existing row object, so references to it stay valid.
	 * For kind 1 the row keeps its id and its previously chosen tx. Other kinds re-match the tx by
	 * group id.
	 */
	public void updateDevice(BaseDevice device, boolean refresh) {
		int index = this.vector.indexOf(device);
		LOGGER.trace("BroadcastRxDeviceTablePanel.UpdateDevice, index:" + index + ", " + device);
		if(index >= 0) {
			BroadcastRxDevice dstDevice = this.vector.get(index);
			int id = dstDevice.getId();
			ITETxDevice txDevice = dstDevice.getTxDevice();

			dstDevice.assign(device);
			// Restores the row's own id after assign.
			dstDevice.setId(id);
			if(this.kind == 1) {
				LOGGER.trace("restore txDevice:" + txDevice + ", refresh:" + refresh);
				dstDevice.setTxDevice(txDevice);
				if(refresh) {
					this.refresh();
				}
			} else {
				refreshRxDeviceMatchTxDevice(dstDevice, refresh);
			}
		}
	}
	public void updateDevice(BaseDevice device) {
		updateDevice(device, true);
	}
	
	/**
	 * Builds a fresh BroadcastRxDevice per device and matches its tx through this panel's ITE,
	 * falling back to the placeholder. Without an ITE, every row gets the placeholder. The dirty
	 * flag is cleared because the table now mirrors the source list.
	 */
	public void refreshRxDevices(Vector<ITERxDevice> vectorRxDevice) {
		this.clear(false);
		for(BaseDevice device : vectorRxDevice) {
			BroadcastRxDevice bRxDevice = new BroadcastRxDevice();
			bRxDevice.assign(device);

			if(ite == null) {
				bRxDevice.setTxDevice(this.txDeviceNotUsed);
			} else {
				ITETxDevice txDevice = this.ite.getTxDeviceByGroupId(bRxDevice.getGroupId());
				if(txDevice == null) {
					txDevice = this.txDeviceNotUsed;
				}
				bRxDevice.setTxDevice(txDevice);
			}
			
			this.addDevice(bRxDevice, false);
		}
		this.refresh();
		
		this.setDataChanged(false);
	}
	
	/**
	 * Returns a view index, or -1 when nothing is selected.
	 */
	public int getSelectedRow() {
		int selRow = table.getSelectedRow();
		if(selRow < 0 || selRow >= this.vector.size()) {
			return -1;
		}
		return selRow;
	}
	public int getObjectCount() {
		return this.vector.size();
	}
	public BroadcastRxDevice getObject(int index) {
		if(index < 0 || index >= this.vector.size()) {
			return null;
		}
		return this.vector.get(index);
	}
	public int getObjectIndex(Object obj) {
		return this.vector.indexOf(obj);
	}

	/**
	 * Converts a view row to a model index through the sorter before reading the vector, so
	 * sorting does not return the wrong device.
	 */
	public BroadcastRxDevice getRowObject(int row) {
		if(row < 0 || row >= table.getRowCount()) return null;
	
		// get index into data model 
        int index = table.convertRowIndexToModel(row);
		return getObject(index);
	}

	public BroadcastRxDevice getSelected() {
		return getRowObject(getSelectedRow());
	}
	public void addTableKeyListener(KeyAdapter adapter) {
		table.addKeyListener(adapter);
	}

	/**
	 * Both tx lists are always created. Kinds 1 and 3 render the column with the combo renderer.
	 * Other kinds use URLRenderer2, and this panel listens for the clicks that mouseClicked
	 * handles.
	 */
	public void setUpTxDeviceColumn(JTable table, TableColumn column) {
		cbTxDevices = new ComboBoxDevice();
		// Use the combo box as the editor in the tx device column.
		column.setCellEditor(new DefaultCellEditor(cbTxDevices));

		comboRenderer = new MyComboBoxRenderer();
		if(this.kind == 1 || this.kind == 3) {
			comboRenderer.setToolTipText("Click for tx Device");
			column.setCellRenderer(comboRenderer);
		} else {
			// Show the tx device cells as clickable links.
			URLRenderer2 renderer = new URLRenderer2();

			column.setCellRenderer(renderer);

			table.addMouseListener(renderer);
			table.addMouseMotionListener(renderer);
			
			table.addMouseListener(this);
			table.addMouseMotionListener(this);
		}
	}
	
	/**
	 * The renderer and editor lists are updated together; the result comes from the editor combo
	 * alone.
	 */
	public boolean addTxDevice(BaseDevice device, boolean refresh) {
		this.comboRenderer.addDevice(device, refresh);
		return this.cbTxDevices.addDevice(device, refresh);
	}
	public boolean addTxDevice(BaseDevice device) {
		this.comboRenderer.addDevice(device);
		return this.cbTxDevices.addDevice(device);
	}
	public void removeTxDevice(BaseDevice device, boolean refresh) {
		this.comboRenderer.removeDevice(device, refresh);
		this.cbTxDevices.removeDevice(device, refresh);
	}
	public void removeTxDevice(BaseDevice device) {
		this.comboRenderer.removeDevice(device);
		this.cbTxDevices.removeDevice(device);
	}
	public void updateTxDevice(BaseDevice device, boolean refresh) {
		this.comboRenderer.updateDevice(device, refresh);
		this.cbTxDevices.updateDevice(device, refresh);
	}
	public void updateTxDevice(BaseDevice device) {
		this.comboRenderer.updateDevice(device);
		this.cbTxDevices.updateDevice(device);
	}
	/**
	 * Re-adds the placeholder after clearing so it remains the first entry.
	 */
	public void clearTxDevice() {
		this.comboRenderer.clearDevice(false);
		this.cbTxDevices.clearDevice(false);
		this.addTxDevice(this.txDeviceNotUsed, true);
	}
	/**
	 * Adds every device without refreshing and refreshes each list once at the end.
	 */
	public void refreshTxDevice(List<BaseDevice> list) {
		this.clearTxDevice();
		for(BaseDevice device : list) {
			this.comboRenderer.addDevice(device, false);
			this.cbTxDevices.addDevice(device, false);
		}
		this.comboRenderer.refresh();
		this.cbTxDevices.refresh();
	}

	@Override
	public void mouseDragged(MouseEvent e) {
	}

	@Override
	public void mouseMoved(MouseEvent e) {
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if(this.kind != 2) {
			return;
		}

		JTable table = (JTable)e.getSource();
		Point pt = e.getPoint();
		int crow = table.rowAtPoint(pt);
		int ccol = table.columnAtPoint(pt);
		
		if(BroadcastRxDeviceTableModel.COL_TX_DEVICE == ccol) {

			BroadcastRxDevice bRxDevice = getRowObject(crow);
			
			LOGGER.trace("bRxDevice:" + bRxDevice);
			if (bRxDevice == null) {
				return;
			}
			
			short groupId = bRxDevice.getGroupId();
			LOGGER.trace("groupId:" + groupId);
			if (groupId >= 0 && groupId <= 63) {
				// play the group's multicast stream
				String ip = "239.255.42." + (42 + groupId);
				String fileName = "udp://@" + ip + ":5004";
				
				this.ite.vlcPlay(fileName, null);
			}
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}
}
