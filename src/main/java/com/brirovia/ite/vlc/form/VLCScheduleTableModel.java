/*
 * Presents a Vector of VLCSchedule objects as a five-column Swing table model: week days, start
 * flag, HH:mm time, file name and a delete action label. The vector passed to the constructor is
 * kept as the row source, so rows follow whatever its owner adds or removes. Only the start and
 * action columns are editable. Changing start writes through to the schedule, marks the data
 * changed and, if an ITE is set, passes the schedule to it. Registered IDataChanged listeners are
 * told each time the changed flag flips.
 */
package com.brirovia.ite.vlc.form;

import com.brirovia.form.il8nStr;
import com.brirovia.ite.ITE;
import com.brirovia.ite.situation.form.active.IDataChanged;
import com.brirovia.ite.vlc.VLCSchedule;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VLCScheduleTableModel extends DefaultTableModel {
	public final Logger LOGGER = LoggerFactory.getLogger(this.getClass().getName());
	
	private static final long serialVersionUID = 1L;
	
	private il8nStr il8n;
	
	public static final int COL_WEEK_GROUP			= 0;
	public static final int COL_START				= 1;
	public static final int COL_SCHEDULE_TIME		= 2;
	public static final int COL_FILE_NAME			= 3;
	public static final int COL_ACTION_BUTTON		= 4;

	public String[] m_ColNames = { 
			"Week Group",
			"Start",
			"Schedule Time",
			"File Name",
			"Action"
	};

	public Class<?>[] m_ColTypes = { 
			java.lang.String.class, 
			java.lang.Boolean.class, 
			java.lang.String.class, 
			java.lang.String.class,
			java.lang.String.class
	};

	private Vector<VLCSchedule> m_DataVector;
	
	private boolean dataChanged;
	
	private List<IDataChanged> iDataChangedList;
	
	private ITE ite;
	
	public VLCScheduleTableModel(Vector<VLCSchedule> dataVector) {
		dataChanged=false;
		m_DataVector = dataVector;
		iDataChangedList = new ArrayList<IDataChanged>();
	}
	
	public boolean isDataChanged() {
		return dataChanged;
	}
	
	protected void setDataChanged(boolean dataChanged) {
		// Listeners are notified only on a real transition, so repeated setDataChanged(true) calls
		// notify once.
		if (this.dataChanged != dataChanged) {
			this.dataChanged = dataChanged;
			for (IDataChanged iDataChanged : iDataChangedList) {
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
		return ite;
	}
	
	public int getColumnCount() {
		return m_ColNames.length;
	}

	public int getRowCount() {
		return (m_DataVector == null) ? 0 : m_DataVector.size();
	}

	public Class<?> getColumnClass(int col) {
		return m_ColTypes[col];
	}

	public String getColumnName(int col) {
		return m_ColNames[col];
	}
	
	public Object getValueAt(int row, int col) {
		Object value = null;
		// Out-of-range rows yield null rather than throwing.
		if (row<0 || row>=m_DataVector.size()) {
			return value;
		}
		
		VLCSchedule vlcSchedule = (VLCSchedule)m_DataVector.elementAt(row);
		switch (col) {
			case COL_WEEK_GROUP:
			{
				String weekCsv = "";
				
				String[] weeks = vlcSchedule.getWeekGroup2Array();
				
				// Each code is parsed as decimal and shifted down by one into weekNames; codes 1
				// and 3 build ",Sun,Tue", and the leading comma is then dropped to give "Sun,Tue".
				for(String week : weeks) {
					weekCsv = new StringBuilder(weekCsv).append(",").
							append(weekNames[Integer.parseInt(week,10)-1]).toString();
				}
				
				if (weekCsv.length()>0) {
					weekCsv = weekCsv.substring(1, weekCsv.length());
				}
				
				value=weekCsv;
			}
				break;
				
			case COL_START:			
				value = vlcSchedule.getStart();
				break;
			case COL_SCHEDULE_TIME:
			{
				// Only the hour and minute of the schedule's Calendar are shown.
				SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");				
				value = sdf.format(vlcSchedule.getScheduleTime().getTime());
			}
				break;
			case COL_FILE_NAME:
				value = vlcSchedule.getFileName();
				break;
			case COL_ACTION_BUTTON:
				if (il8n!=null) {
					value = il8n.getString("delete", "delete");
				} else {
					value = "delete";
				}
				break;
		}
		return value;
	}
	
	public void setValueAt(Object value, int row, int col) {
		LOGGER.trace(new StringBuilder("setValueAt row:").append(row).append(", col:").
				append(col).append(", value:").append(value.toString()).toString());
		
		if (row<0 || row>=m_DataVector.size()) {
			return;
		}
		
		VLCSchedule vlcSchedule = (VLCSchedule)m_DataVector.elementAt(row);
		
		LOGGER.trace("setValueAt VLCSchedule:" + vlcSchedule);
		
		switch (col) {
			case COL_START:
				// The checkbox column delivers a Boolean, which is written to the schedule before
				// the ITE is called, so the ITE sees the new start flag.
				vlcSchedule.setStart((Boolean)value);
				setDataChanged(true);
				if (ite != null) {
					ite.updateVLCSchedule(vlcSchedule, false);
				}
				break;
			case COL_SCHEDULE_TIME:
				setDataChanged(true);
				break;
			case COL_FILE_NAME:
				setDataChanged(true);
				break;
				
			case COL_ACTION_BUTTON:
				// A value set on the action column clears the changed flag.
				setDataChanged(false);
				break;
		}
	}
	
	public boolean isCellEditable(int row, int col) {
		switch (col) {
			case COL_WEEK_GROUP:
				return false;
			case COL_START:
				return true;
			case COL_SCHEDULE_TIME:
				return false;
			case COL_FILE_NAME:
				return false;
			case COL_ACTION_BUTTON:
				return true;
			default:
				return false;
		}
	}
	
	public void refreshIl8n(il8nStr il8n) {
		if (il8n == null) {
    		return ;
    	}
		
    	this.il8n = il8n;
    	
    	// Column headers and day names are replaced as whole arrays; getValueAt uses the new day
    	// names the next time cells are read.
    	String[] m_ColNames2 = {
    			il8n.getString("Weeks", "Week(s)"),
    			il8n.getString("Start", "Start"),
    			il8n.getString("ScheduleTime", "Schedule"),
    			il8n.getString("FileName", "File Name"),
    			il8n.getString("Action", "Action")
    	};
    	
		m_ColNames=m_ColNames2;
		
	
		String[] weekNames2 = {
				il8n.getString("Sun", "Sun"),
				il8n.getString("Mon", "Mon"),
				il8n.getString("Tue", "Tue"),
				il8n.getString("Wed", "Wed"),
				il8n.getString("Thu", "Thu"),
				il8n.getString("Fri", "Fri"),
				il8n.getString("Sat", "Sat")
		};
				
		weekNames=weekNames2;
				
	}

	/**
	 * Indexed by day code minus one, so it must keep seven entries in Sunday-to-Saturday order.
	 */
	public String[] weekNames = {
			"Sun",
			"Mon",
			"Tue",
			"Wed",
			"Thu",
			"Fri",
			"Sat"
	};
}
