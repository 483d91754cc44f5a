/*
 * Adapts a Vector of BroadcastRxDevice objects to a four-column Swing table: device name, a Start
 * checkbox derived from screen mode, a status icon from whether the device was searched, and a tx
 * device cell. The vector is held by reference, so whoever owns it adds and removes rows directly
 * and the row count follows it. The kind value decides which cells are editable and how the tx
 * cell is shown. With kind 2, a Start edit also sends commands through the ITE given to setIte,
 * which must be set first. Edits raise a dirty flag, and each change of that flag is pushed to the
 * registered IDataChanged listeners.
 */
package com.brirovia.ite.situation.form;

import com.brirovia.form.il8nStr;
import com.brirovia.ite.ITE;
import com.brirovia.ite.broadcast.BroadcastRxDevice;
import com.brirovia.ite.command.rx.CommandSetInfoDisplayMode;
import com.brirovia.ite.command.rx.CommandSetScreenMode;
import com.brirovia.ite.data.BaseDevice;
import com.brirovia.ite.rx.device.ITERxDevice;
import com.brirovia.ite.rx.display.InfoDisplayMode;
import com.brirovia.ite.rx.display.ScreenMode;
import com.brirovia.ite.scan.form.DeviceListTableModel2;
import com.brirovia.ite.situation.form.active.IDataChanged;
import com.brirovia.ite.tx.device.ITETxDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BroadcastRxDeviceTableModel extends DefaultTableModel {
	public final Logger LOGGER = LoggerFactory.getLogger(this.getClass().getName());

	private static final long serialVersionUID = 1L;
	
	public final static int COL_RX_DEVICE_NAME = 0;
	public final static int COL_START = 1;
	public final static int COL_STATUS = 2;
	public final static int COL_TX_DEVICE = 3;
	
	/**
	 * Header texts in the same order as the COL_ constants; refreshIl8n replaces this array.
	 */
	public String[] m_ColNames = {"Rx Device Name", "Start", "Status", "Tx Device Name"};
	/**
	 * JTable picks default renderers from these classes, so Start draws as a checkbox and Status
	 * as an icon.
	 */
	public Class<?>[] m_ColTypes = { String.class, Boolean.class, ImageIcon.class, ITETxDevice.class };
	public final Object[] longValues = {new Integer(32), true, new Integer(2), new Integer(32)};


	/**
	 * Stored by reference in the constructor, so changes the caller makes to this vector appear as
	 * rows.
	 */
	private Vector<BroadcastRxDevice> m_DataVector; // holds the rx devices shown in the table
	
	private int kind = 1;
	private boolean hasScreenOn = true;
	/**
	 * Dirty flag, raised by cell edits and reset from outside.
	 */
	private boolean dataChanged = false;

	private List<IDataChanged> iDataChangedList;
	private ITE ite;

	public BroadcastRxDeviceTableModel(Vector<BroadcastRxDevice> dataVector, int kind, boolean hasScreenOn) {
		super();
		this.m_DataVector = dataVector; // remember the data vector
		this.kind = kind;
		this.hasScreenOn = hasScreenOn;
		
		this.iDataChangedList = new ArrayList<IDataChanged>();

	}
	/**
	 * Defaults to kind 2 with the screen on.
	 */
	public BroadcastRxDeviceTableModel(Vector<BroadcastRxDevice> dataVector) {
		this(dataVector, 2, true);
	}
	
	public int getKind() {
		return this.kind;
	}
	public void setKind(int kind) {
		this.kind = kind;
	}
	public boolean hasScreenOn() {
		return this.hasScreenOn;
	}
	public void sethasScreenOn(boolean hasScreenOn) {
		this.hasScreenOn = hasScreenOn;
	}

	public boolean isDataChanged() {
		return dataChanged;
	}
	/**
	 * Listeners hear only real transitions, so several edits in a row notify once. Protected
	 * access still lets classes in the same package reset the flag.
	 */
	protected void setDataChanged(boolean dataChanged) {
		if(this.dataChanged != dataChanged) {
			this.dataChanged = dataChanged;
			for(IDataChanged iDataChanged : this.iDataChangedList) {
				iDataChanged.dataChangedNotify(dataChanged);
			}
		}
	}
	
	public void addDataChangedNotify(IDataChanged iDataChanged) {
		this.iDataChangedList.add(iDataChanged);
	}
	public void setIte(ITE ite) {
		this.ite = ite;
	}
	public ITE getIte() {
		return this.ite;
	}
	
	// return the num of Columns
	public int getColumnCount() {
		return m_ColNames.length;
	}

	// gets the rows:
	public int getRowCount() {
		// A null vector shows as an empty table.
		return (m_DataVector == null) ? 0 : m_DataVector.size();
	}

	// gets the type of the given column
	public Class<?> getColumnClass(int col) {
		return m_ColTypes[col];
	}

	// gets the name of the given column
	public String getColumnName(int col) {
		return m_ColNames[col];
	}

	// gets the object at pos row/col
	public Object getValueAt(int row, int col) {
		Object value = null;
		// JTable passes model indices here, so row indexes the vector directly; a row past its
		// size makes elementAt throw.
		BroadcastRxDevice bRxDevice = (BroadcastRxDevice) m_DataVector.elementAt(row);
		switch (col) {
			case COL_RX_DEVICE_NAME: {
				value = bRxDevice.getDeviceName();
				break;
			}
			case COL_START: {
				// Checked exactly when the screen mode is ON.
				value = bRxDevice.getScreenMode() == ScreenMode.ON;
				break;
			}
			case COL_STATUS: {
				value = bRxDevice.isSearched() ? DeviceListTableModel2.iconStatusYes
						: DeviceListTableModel2.iconStatusError;
				break;
			}
			// Kinds other than 2 return the ITETxDevice itself. Kind 2 returns text, and reading
			// can change the row. For example, a row in group 3 linked to a tx in group 5 has its
			// link cleared and shows "groupId:3". A matching tx shows its name, and an invalid
			// group id shows an empty cell.
			case COL_TX_DEVICE: {
				value = bRxDevice.getTxDevice();
				if(this.kind == 2) {
					ITETxDevice txDevice = bRxDevice.getTxDevice();
					short groupId = bRxDevice.getGroupId();
					if(BaseDevice.isValidGroupId(groupId)) {
						if (txDevice != null) {
							if (txDevice.getGroupId() != groupId) {
								txDevice = null;
								bRxDevice.setTxDevice(txDevice);
							}
						}
						if(txDevice == null) {
							value = "groupId:" + groupId;
						} else {
							value = txDevice.getDeviceName();
						}
					} else {
						value = "";
					}
				}
				break;
			}
		}
		return value;
	}

	// sets the object at pos row/col
	public void setValueAt(Object value, int row, int col) {
		LOGGER.trace("setValueAt row:" + row + ", col:" + col + ", value:" + value);
		BroadcastRxDevice bRxDevice = (BroadcastRxDevice) m_DataVector.elementAt(row);
		LOGGER.trace("setValueAt BroadcastRxDevice:" + bRxDevice);
		switch(col) {
			case COL_RX_DEVICE_NAME: {
				// The dirty flag is raised only when the name actually differs.
				if(!bRxDevice.getDeviceName().equals(value)) {
					bRxDevice.setDeviceName((String) value);
					this.setDataChanged(true);
				}
				break;
			}
			case COL_START: {
				// true maps to screen-mode code 1 and false to 0. The dirty flag is raised even if
				// the mode is unchanged.
				bRxDevice.setScreenMode(ScreenMode.getScreenMode(((Boolean)value) ? 1 : 0));
				this.setDataChanged(true);
				if (this.kind == 2) {
					// Kind 2 also pushes the change to the live device found by id: first its
					// screen mode, then the info display forced to OFF. Each value is mirrored on
					// the device object after its command is sent. If no device has that id, only
					// the row changes.
					ITERxDevice rxDevice = this.ite.getRxDeviceById(bRxDevice.getId());
					if (rxDevice != null) {
						this.ite.sendCommand(rxDevice, CommandSetScreenMode.create_command(bRxDevice.getScreenMode()));
						rxDevice.setScreenMode(bRxDevice.getScreenMode());

						InfoDisplayMode infoMode = InfoDisplayMode.OFF_MODE;
						this.ite.sendCommand(rxDevice, CommandSetInfoDisplayMode.create_command(infoMode));
						rxDevice.setInfoDisplayMode(infoMode);
					}
				}
				break;
			}
			case COL_TX_DEVICE: {
				// Values that are not ITETxDevice are ignored. Change is detected by identity, not
				// equals.
				if(value instanceof ITETxDevice) {
					ITETxDevice txDevice = (ITETxDevice) value;
					if(bRxDevice.getTxDevice() != txDevice) {
						bRxDevice.setTxDevice(txDevice);
						this.setDataChanged(true);
					}
				}
				break;
			}
		}
	}

	/**
	 * Start is editable only for a searched device when kind is not 1. The tx column is editable
	 * only for kinds 1 and 3. Name and Status are never editable.
	 */
	public boolean isCellEditable(int row, int col) {
		BroadcastRxDevice rxDevice = (BroadcastRxDevice) m_DataVector.elementAt(row);
		switch(col) {
			case COL_START: {
				if(this.kind != 1) {
					if(rxDevice.isSearched()) {
						return true;
					}
				}
				break;
			}
			case COL_RX_DEVICE_NAME: {
				return false;
			}
			case COL_TX_DEVICE: {
				if(this.kind == 1 || this.kind == 3) {
					return true;
				}
				break;
			}
		}
		return false;
	}
	/**
	 * A null il8n leaves the names unchanged. The JTable's column headers keep their old text
	 * until they are reset from getColumnName.
	 */
	public void refreshIl8n(il8nStr il8n) {
		if(il8n == null) return;
		
		String[] m_ColNames2 = {
				il8n.getString("RxDeviceName", "Rx Device Name"), 
				il8n.getString("Start", "Start"), 
				il8n.getString("Status", "Status"), 
				il8n.getString("TxDeviceName", "Tx Device Name")};
		
		this.m_ColNames = m_ColNames2;
	}

}
