/*
 * Presents a Vector of ScheduleSituation objects as a five-column table: week group, start flag,
 * time, situation name and an action cell. getValueAt turns each object into display values, using
 * weekNames for the days and an HH:mm pattern for the time. setValueAt writes back only the start
 * flag, passing it to the ITE when one is set, while the other columns just toggle the dataChanged
 * flag, whose listeners hear only real changes. refreshIl8n swaps in translated column titles and
 * day names.
 */
package com.brirovia.ite.situation.form;

import com.brirovia.form.il8nStr;
import com.brirovia.ite.ITE;
import com.brirovia.ite.situation.ScheduleSituation;
import com.brirovia.ite.situation.form.active.IDataChanged;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScheduleSituationTableModel extends DefaultTableModel{
	public final Logger LOGGER = LoggerFactory.getLogger(getClass().getName());

	private static final long serialVersionUID = 1L; 
	//////////////////////////////////////////////////////////////////////////////////////////
	private il8nStr il8n;
	
	/**
	 * Column indexes; each must match its position in m_ColNames and m_ColTypes.
	 */
	public static final int COL_WEEK_GROUP = 0;
	public static final int COL_START = 1;
	public static final int COL_SCHEDULE_TIME = 2;
	public static final int COL_SITUATION_NAME = 3;
	public static final int COL_ACTION_BUTTON = 4;
	 
	public String m_ColNames[] = {
			 "Week Group", "Start", "Schedule Time", "Situation Name", "Action"
		};
	public Class<?> m_ColTypes[] = {
			 String.class, Boolean.class, String.class, String.class ,String.class 
		};
	//////////////////////////////////////////////////////////////////////////////////////////
	private Vector<ScheduleSituation> m_DataVector;
	
	/**
	 * Keeps the caller's vector itself rather than a copy, so rows its owner adds or removes show
	 * up on the next read.
	 */
	public ScheduleSituationTableModel(Vector<ScheduleSituation> dataVector) {
		m_DataVector = dataVector;
		iDataChangedList = new ArrayList<IDataChanged>();
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////

	private boolean dataChanged = false;
	private List<IDataChanged> iDataChangedList;

	public boolean isDataChanged() {
		return dataChanged;
	}
	/**
	 * Listeners run only when the flag actually flips, so setting true twice notifies them once.
	 */
	protected void setDataChanged(boolean dataChanged) {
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
	
	//////////////////////////////////////////////////////////////////////////////////////////
	
	private ITE ite;
	public void setIte(ITE ite) {
		this.ite = ite;
	}
	public ITE getIte() {
		return this.ite;
	}

	//////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public int getColumnCount() {
		return m_ColNames.length;
	}

	@Override
	public int getRowCount() {
		// A null vector reads as an empty table.
		return (m_DataVector == null) ? 0 : m_DataVector.size();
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
		if( (row >= 0) && (row < m_DataVector.size() )) {
			ScheduleSituation scheduleSituation = m_DataVector.elementAt(row);
			switch (col) {
			case COL_WEEK_GROUP:
				String weekCsv = "";
				// Each day code is a 1-based index into weekNames: codes 2 and 4 build ",Mon,Wed",
				// and cutting the leading comma gives "Mon,Wed".
				for(String week : scheduleSituation.getWeekGroup2Array() ) {
					weekCsv += "," + weekNames[ Integer.parseInt(week, 10) - 1] ;
				}
				if(weekCsv.length()>0) {
					weekCsv = weekCsv.substring(1, weekCsv.length() );
				}
				value = weekCsv;
				break;
			case COL_START:
				value = scheduleSituation.getStart();
				break;
			case COL_SCHEDULE_TIME:
				// The 24-hour pattern shows an evening time such as 19:05 as is, with no AM/PM.
				SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
				value = sdf.format( scheduleSituation.getScheduleTime().getTime() );
				break;
			case COL_SITUATION_NAME:
				value = scheduleSituation.getSituationName();
				break;
			case COL_ACTION_BUTTON:
				if (il8n != null) {
					value = il8n.getString("delete", "delete");
				}else {
					value = "delete";
				}
				break;
			default:
				break;
			}
		}
		return value;
	}
	
	@Override
	public void setValueAt(Object value, int row, int col) {
		LOGGER.trace("setValueAt row:"+row+", col:"+col+", value:"+value.toString() ) ;
		if( (row >= 0) && (row < m_DataVector.size() )) {
			ScheduleSituation scheduleSituation = m_DataVector.elementAt(row);
			LOGGER.trace("setValueAt scheduleSituation:"+scheduleSituation ) ;
			switch (col) {
			case COL_WEEK_GROUP:
				break;
			case COL_START:
				// Only the start flag is written to the row; with an ITE set, the row is also
				// passed to updateScheduleSituation with false as the second argument.
				scheduleSituation.setStart( (Boolean)value );
				setDataChanged(true);
				if (ite != null) {
					ite.updateScheduleSituation(scheduleSituation, false);  
				}
				break;
			case COL_SCHEDULE_TIME:
				setDataChanged(true);
				break;
			case COL_SITUATION_NAME:
				setDataChanged(true);
				break;
			case COL_ACTION_BUTTON:
				// An action-button edit clears the changed flag instead of setting it.
				setDataChanged(false);
				break;
			default:
				break;
			}
		}
	}

	@Override
        public boolean isCellEditable(int row, int col) {
        // Only the start check box and the action button accept edits; the situation name column
        // falls to the default and is read-only.
        switch (col) {
        	case COL_WEEK_GROUP:
				return false;
        	case COL_START:
        		return true;
        	case COL_SCHEDULE_TIME:
				return false;
			case COL_ACTION_BUTTON:
				return true;
			default:
				return false;
        }
    }
	
	public void refreshIl8n( il8nStr il8n) {
		if (il8n == null) {
			return;
		}
		this.il8n = il8n;
		
		// Titles and day names are replaced as whole new arrays, in the same column order and
		// Sunday-first order as the defaults.
		String[] m_ColNames2 = {
			il8n.getString("Weeks", "Week(s)"),
			il8n.getString("Start","Start") ,
			il8n.getString("ScheduleTime","Schedule"),
			il8n.getString("Situation","Situation"),
			il8n.getString("Action","Action")
		};
		m_ColNames = m_ColNames2;
		
		String [] weekNames2 = {
			il8n.getString("Sun","Sun"),
			il8n.getString("Mon","Mon"),
			il8n.getString("Tue","Tue"),
			il8n.getString("Wed","Wed"),
			il8n.getString("Thu","Thu"),
			il8n.getString("Fri","Fri"),
			il8n.getString("Sat","Sat")
		};
		weekNames = weekNames2;
	}
	
    /**
     * Index 0 is Sunday, matching day code 1.
     */
    public String[] weekNames = {
            "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"
        };

}
