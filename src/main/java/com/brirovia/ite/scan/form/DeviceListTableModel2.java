/*
 * Presents a shared vector of BaseDevice objects as a two-column table, with the device name as a
 * string and the search status as an icon. Rows are read straight from the vector. The owner
 * changes the vector and redraws the table, and no table events are fired from here.
 */
package com.brirovia.ite.scan.form;

import com.brirovia.form.il8nStr;
import com.brirovia.ite.ButtonSkin;
import com.brirovia.ite.data.BaseDevice;

import java.net.URL;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceListTableModel2 extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	public final Logger LOGGER = LoggerFactory.getLogger(getClass().getName());
	
    public static URL urlIconStatusYes =  ButtonSkin.class.getResource("/images/16x16yes2.png"); 
    public static URL urlIconStatusError =  ButtonSkin.class.getResource("/images/16x16error2.png");
    /**
     * The icons are static, so all instances share them, and each constructor reloads them. An
     * icon stays null if its image resource is missing.
     */
    public static ImageIcon iconStatusYes,iconStatusError;

	
	public static final int COL_DEVICE_NAME = 0;
	public static final int COL_STATUS = 1;
	
	/**
	 * refreshIl8n replaces this array. Headers already on screen change only when the caller
	 * updates them, as DeviceListTablePanel.refreshIl8n does.
	 */
	public String m_ColNames[] = {"Device Name","Status"}; 
	public Class<?> m_ColTypes[] = new Class<?>[]{
		String.class, //Device Name
		ImageIcon.class //Status
	};
	
	/**
	 * This is held by reference, so devices the panel adds to its vector show up here at once.
	 */
	Vector<BaseDevice> m_DataVector;

	public DeviceListTableModel2(Vector<BaseDevice> dataVector) {
		m_DataVector = dataVector;
        if ( urlIconStatusYes != null ) {
            iconStatusYes = new ImageIcon(urlIconStatusYes);
        }
        if ( urlIconStatusError != null ) {
            iconStatusError = new ImageIcon(urlIconStatusError);
        }
	}

	@Override
	public int getColumnCount() {
		return m_ColNames.length;
	}

	@Override
	public int getRowCount() {
		// A null vector counts as zero rows.
		return (m_DataVector==null) ? 0 : m_DataVector.size();
	}

	@Override
	public Class<?> getColumnClass(int col) {
		return m_ColTypes[col];
	}

	@Override
	public String getColumnName(int col) {
		return m_ColNames[col];
	}

	@Override
	public Object getValueAt(int row, int col) {
		Object value = null;
		BaseDevice device = m_DataVector.elementAt(row);
		switch(col) {
		case COL_DEVICE_NAME:
			value = device.getDeviceName();
			break;
		case COL_STATUS:
			// A searched device shows the yes icon and any other device shows the error icon. The
			// value is null if that image was not found.
			value = device.isSearched() ? iconStatusYes : iconStatusError;
			break;			
		}
		
		return value;
	}

	@Override
	public void setValueAt(Object value, int row, int col) {
		BaseDevice device = m_DataVector.elementAt(row);
		switch(col) {
		case COL_DEVICE_NAME:
			device.setDeviceName((String)value);
			break;			
		}
	}
	
	public void refreshIl8n( il8nStr il8n ) {
		if ( il8n == null ) {
			return;
		}
		String[] colNames = new String[] { 
				il8n.getString("DeviceName", "Device Name"),
				il8n.getString("Status", "Status"),
			};
		m_ColNames = colNames;		
	}

}
