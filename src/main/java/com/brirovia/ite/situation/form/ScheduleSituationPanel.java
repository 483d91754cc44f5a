/*
 * Builds the editor for weekly situation schedules: a table of existing entries above weekday
 * check boxes, hour and minute pickers, a situation picker, New and Modify buttons and a status
 * label. Selecting a table row flows through lslRowChange and tableRowChanged into
 * toFillInputData, which resets the inputs and loads the chosen ScheduleSituation into them.
 * inputData2ScheduleSituation does the reverse and builds a new ScheduleSituation from the inputs.
 * Weekdays travel as the codes WEEK_SUN to WEEK_SAT and are turned into and out of a group string
 * by ScheduleSituation's helpers. Add, remove, update and clear calls go straight to the table
 * panel.
 */
package com.brirovia.ite.situation.form;

import com.brirovia.form.ButtonColumn;
import com.brirovia.form.GroupBox;
import com.brirovia.form.il8nStr;
import com.brirovia.ite.situation.ScheduleSituation;
import com.brirovia.ite.situation.Situation;
import com.brirovia.utility.StrUtil;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScheduleSituationPanel extends GroupBox{

	private static final long serialVersionUID = 1L;
	public final Logger LOGGER = LoggerFactory.getLogger(getClass().getName());
	
	private il8nStr il8n;

	public ScheduleSituationTablePanel scheduleSituationTablePanel;
	
	public JLabel lbWeeks;
	
	public JCheckBox cboxSun;
	public JCheckBox cboxMon;
	public JCheckBox cboxTue;
	public JCheckBox cboxWed;
	public JCheckBox cboxThu;
	public JCheckBox cboxFri;
	public JCheckBox cboxSat;
	
	public JLabel lbTime;
	public JLabel lbTimeSept;
	public JComboBox<Integer> cbHours;
	public JComboBox<Integer> cbMinutes;
	
	public JLabel lbSituation;
	public ComboBoxSituation cbSituation;

	public JButton btnNewSituation;
	public JButton btnModifySituation;
	public ButtonColumn buttonColumn;

	public JLabel lbStatus;
	
	public ScheduleSituationPanel() {
		super();
		
		add( scheduleSituationTablePanel = new ScheduleSituationTablePanel());
		
		add( lbWeeks = new JLabel("Week:") );
		add( cboxSun = new JCheckBox("Sun") );
		add( cboxMon = new JCheckBox("Mon") );
		add( cboxTue = new JCheckBox("Tue") );
		add( cboxWed = new JCheckBox("Wed") );
		add( cboxThu = new JCheckBox("Thu") );
		add( cboxFri = new JCheckBox("Fri") );
		add( cboxSat = new JCheckBox("Sat") );
		
		add( lbTime = new JLabel("Time:") );
		add( cbHours = new JComboBox<Integer>() );
		// Hours are added in order from 0, so an item's index equals its value; setScheduleTime
		// and initialInputData rely on this when they select by index.
		for(int i = 0; i <= 23 ; i++ ) {
			cbHours.addItem(i);
		}
		add( lbTimeSept = new JLabel(":") );
		add( cbMinutes = new JComboBox<Integer>() );
		// Minutes 0 to 59 follow the same rule: the index equals the value.
		for(int i = 0; i <= 59 ; i++ ) {
			cbMinutes.addItem(i);
		}
		
		add( lbSituation = new JLabel("Situation") );
		add( cbSituation = new ComboBoxSituation() );
		add( btnNewSituation = new JButton("New"));
		add( btnModifySituation = new JButton("Modify"));

		add( lbStatus = new JLabel("Status:") );
		lbStatus.setForeground(Color.RED);
		
		scheduleSituationTablePanel.setTableSize(720,450);
		// One width and one minimum width per table column, in the column order of
		// ScheduleSituationTableModel.
		int [] colWidths = {240,60,80,260,80 };
		int [] minColWidths = {120,30,40,130,40 };
		scheduleSituationTablePanel.setColumnsWidth(colWidths, minColWidths);

    	JTable table = scheduleSituationTablePanel.table;
    	table.setFillsViewportHeight(true);
    	table.setRowHeight(30);
    	DefaultTableCellRenderer dtcrCenter = new DefaultTableCellRenderer();
    	dtcrCenter.setHorizontalAlignment(SwingConstants.CENTER);
    	table.getColumnModel().getColumn(ScheduleSituationTableModel.COL_SCHEDULE_TIME).setCellRenderer(dtcrCenter);
    	
    	// The action column of the table model is handed to ButtonColumn, with the D key set as
    	// its mnemonic.
    	buttonColumn = new ButtonColumn(scheduleSituationTablePanel.table, ScheduleSituationTableModel.COL_ACTION_BUTTON );
    	buttonColumn.setMnemonic( KeyEvent.VK_D);

		// Enable JTable selected row listener
		ListSelectionModel rowSM = scheduleSituationTablePanel.table.getSelectionModel();
    	rowSM.addListSelectionListener(lslRowChange);

    	// Modify starts disabled, and only toFillInputData enables it once a table row with data
    	// is selected.
    	btnModifySituation.setEnabled(false);
	}
	
	public void refresh() {
		scheduleSituationTablePanel.refresh();
	}

	public void clear(boolean refresh) {scheduleSituationTablePanel.clear(refresh);}

	public void clear() {scheduleSituationTablePanel.clear();}

	public boolean containsObj(ScheduleSituation scheduleSituation) {
		return scheduleSituationTablePanel.containsObj(scheduleSituation);
	}

	public boolean add(ScheduleSituation scheduleSituation, boolean refresh) {
		return scheduleSituationTablePanel.add(scheduleSituation, refresh);
	}

	public boolean add(ScheduleSituation scheduleSituation) {
		return scheduleSituationTablePanel.add(scheduleSituation);
	}

	public void remove(ScheduleSituation scheduleSituation, boolean refresh) {
		scheduleSituationTablePanel.remove(scheduleSituation, refresh);
	}

	public void remove(ScheduleSituation scheduleSituation) {
		scheduleSituationTablePanel.remove(scheduleSituation);
	}

	public void update(ScheduleSituation scheduleSituation, boolean refresh) {
		scheduleSituationTablePanel.update(scheduleSituation, refresh);
	}

	public void update(ScheduleSituation scheduleSituation) {
		scheduleSituationTablePanel.update(scheduleSituation);
	}
	
	/**
	 * A null bundle is ignored; otherwise it is stored so later status messages are translated
	 * too, every control is relabelled and the status text is reset to an empty message.
	 */
	public void refreshIl8n( il8nStr il8n) {
		if (il8n == null) {
			return;
		}
		this.il8n = il8n;
		scheduleSituationTablePanel.refreshIl8n(il8n);

		lbWeeks.setText( il8n.getString("Weeks", "Week(s)") + ":");
		cboxSun.setText( il8n.getString("Sun","Sun") );
		cboxMon.setText( il8n.getString("Mon","Mon") );
		cboxTue.setText( il8n.getString("Tue","Tue") );
		cboxWed.setText( il8n.getString("Wed","Wed") );
		cboxThu.setText( il8n.getString("Thu","Thu") );
		cboxFri.setText( il8n.getString("Fri","Fri") );
		cboxSat.setText( il8n.getString("Sat","Sat") );
		
		lbTime.setText( il8n.getString("Time", "Time") + ":");
		
		lbSituation.setText( il8n.getString("Situation", "Situation") + ":");
		btnNewSituation.setText( il8n.getString("BtnNewScheduleSituation", "New") );
		btnModifySituation.setText( il8n.getString("BtnModifyScheduleSituation", "Modify") );
		
		setLabelStatus("");
	}

	/**
	 * New is usable only when at least one weekday is checked and a situation is selected.
	 */
	public void refreshBtnEnable() {
		btnNewSituation.setEnabled( hasWeeksChecked() && getSelectedSituation()!=null );
	}
	
	/**
	 * Day codes follow java.util.Calendar's DAY_OF_WEEK numbering, Sunday 1 to Saturday 7, and the
	 * table model subtracts one from a code to index its weekday names.
	 */
	static public String WEEK_SUN = "1"; 
	static public String WEEK_MON = "2"; 
	static public String WEEK_TUE = "3"; 
	static public String WEEK_WED = "4"; 
	static public String WEEK_THU = "5"; 
	static public String WEEK_FRI = "6"; 
	static public String WEEK_SAT = "7"; 

	public boolean hasWeeksChecked() {
		if( cboxSun.isSelected() ) {return true;}
		if( cboxMon.isSelected() ) {return true;}
		if( cboxTue.isSelected() ) {return true;}
		if( cboxWed.isSelected() ) {return true;}
		if( cboxThu.isSelected() ) {return true;}
		if( cboxFri.isSelected() ) {return true;}
		if( cboxSat.isSelected() ) {return true;}
		return false;
	}
	
	/**
	 * Collects checked days in Sunday-to-Saturday order; with Monday and Wednesday checked the
	 * list is 2, 4, which ScheduleSituation turns into the group string.
	 */
	public String selectedWeeks2Csv() {
		List<String> weeks = new ArrayList<String>();
		if( cboxSun.isSelected() ) {weeks.add(WEEK_SUN);}
		if( cboxMon.isSelected() ) {weeks.add(WEEK_MON);}
		if( cboxTue.isSelected() ) {weeks.add(WEEK_TUE);}
		if( cboxWed.isSelected() ) {weeks.add(WEEK_WED);}
		if( cboxThu.isSelected() ) {weeks.add(WEEK_THU);}
		if( cboxFri.isSelected() ) {weeks.add(WEEK_FRI);}
		if( cboxSat.isSelected() ) {weeks.add(WEEK_SAT);}
		return ScheduleSituation.list2WeekGroupCsv(weeks);
	}
	
	/**
	 * Only ever checks boxes and never clears them, so a caller that wants an exact match must
	 * reset first, as toFillInputData does; an empty string changes nothing and unknown codes are
	 * skipped.
	 */
	public void csv2WeekSelected(String weekGroupCsv) {
		if( StrUtil.isEmpty(weekGroupCsv) ) {
			return;
		}
		for( String week : ScheduleSituation.weekGroupCsv2Array(weekGroupCsv)) {
			if(WEEK_SUN.equals(week)) {
				cboxSun.setSelected(true);
			}else if(WEEK_MON.equals(week)) {
				cboxMon.setSelected(true);
			}else if(WEEK_TUE.equals(week)) {
				cboxTue.setSelected(true);
			}else if(WEEK_WED.equals(week)) {
				cboxWed.setSelected(true);
			}else if(WEEK_THU.equals(week)) {
				cboxThu.setSelected(true);
			}else if(WEEK_FRI.equals(week)) {
				cboxFri.setSelected(true);
			}else if(WEEK_SAT.equals(week)) {
				cboxSat.setSelected(true);
			}
		}
		
	}
	
	/**
	 * Takes today's date from the default calendar and overwrites only the time of day, so hour 7
	 * and minute 30 give today at 07:30:00.000.
	 */
	public Calendar getScheduleTime() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, (int)cbHours.getSelectedItem() );
		c.set(Calendar.MINUTE, (int)cbMinutes.getSelectedItem() );
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}
	public void setScheduleTime(Calendar c) {
		if (c == null) {
			return;
		}
		// Selecting by index works because each combo's index equals its value, so hour 14 selects
		// the item 14.
		cbHours.setSelectedIndex( c.get(Calendar.HOUR_OF_DAY) );
		cbMinutes.setSelectedIndex( c.get(Calendar.MINUTE) );
	}

	/**
	 * Builds the label from the translated word Status, a colon and the message, for example
	 * Status:saved; an empty message leaves just the prefix.
	 */
	public void setLabelStatus(String statusStr) {
		String tmpStr = "Status";
		if (il8n != null) {
			tmpStr = il8n.getString("Status", tmpStr);
		}
        lbStatus.setText(tmpStr + ":" + statusStr);
	}
	
	public void setLabelStatusForSituationStarting(String situationName, int hour, int min) {
		// The %2d fields pad to two characters with spaces, so 9 and 5 print as " 9: 5"; a
		// translated template must keep the string, number, number argument order.
		String tmpStr = "%s schedule is starting at %2d:%2d";
		if (il8n != null) {
			tmpStr = il8n.getString("ScheduleIsStartingAt", tmpStr);
		}
		String statusStr = String.format(tmpStr, situationName, hour, min);
		setLabelStatus( statusStr );
	}
	

	public void setLabelStatusForSituationStarting(String situationName, Calendar scheduleTime) {
		// A null time leaves the status label unchanged.
		if (scheduleTime == null) {
			return;
		}
		int hour = scheduleTime.get(Calendar.HOUR_OF_DAY);
		int min = scheduleTime.get(Calendar.MINUTE);
		setLabelStatusForSituationStarting( situationName, hour, min);
	}
	
	public Situation getSelectedSituation() {
		return cbSituation.getSelected();
	}

	public void setSelectedSituation(Situation situation) {
		cbSituation.setSelected(situation);
	}

	/**
	 * All four inputs are required: at least one day, an hour, a minute and a situation.
	 */
	public boolean inputDataIsInputed() {
		if( !hasWeeksChecked() ) {
			return false;
		}
		if( cbHours.getSelectedIndex() < 0 ) {
			return false;
		}
		if( cbMinutes.getSelectedIndex() < 0 ) {
			return false;
		}
		if( cbSituation.getSelectedIndex() < 0 ) {
			return false;
		}
		return true;
	}

	public void initialInputData() {
		
		cboxSun.setSelected(false);
		cboxMon.setSelected(false);
		cboxTue.setSelected(false);
		cboxWed.setSelected(false);
		cboxThu.setSelected(false);
		cboxFri.setSelected(false);
		cboxSat.setSelected(false);
		
		cbHours.setSelectedIndex(0);
		cbMinutes.setSelectedIndex(0);
		
		cbSituation.setSelectedIndex(0);
		
	}
	
	/**
	 * Modify is disabled before the null check, so losing the table selection leaves it off.
	 */
	public void toFillInputData(ScheduleSituation obj) {
		btnModifySituation.setEnabled(false);
		
		if (obj == null) {
			return;
		}
		
		// Resets first because csv2WeekSelected only adds checks and would otherwise keep days
		// from the previous row.
		initialInputData();
		
		csv2WeekSelected(obj.getWeekGroup());
		setScheduleTime(obj.getScheduleTime());
		
		// A temporary Situation holding only the stored name and id selects the matching combo
		// entry, so the match depends on how the combo model's getIndexOf compares elements; if
		// nothing matches, the selection set by initialInputData stays.
		Situation s = new Situation(obj.getSituationName());
		s.setId(obj.getSituationId());
		setSelectedSituation(s);
		
		// New is enabled only when the loaded row fills every input, while Modify becomes
		// available whenever a row was loaded.
		boolean modify = inputDataIsInputed();
		btnNewSituation.setEnabled( modify );
		btnModifySituation.setEnabled( true );
	}
	
	/**
	 * Every schedule built here starts enabled. A situation must be selected, as
	 * inputDataIsInputed checks, because its id and name are read without a null test.
	 */
	public ScheduleSituation inputData2ScheduleSituation() {
		ScheduleSituation obj = new ScheduleSituation();
		obj.setWeekGroup( selectedWeeks2Csv() );
		obj.setStart(true);
		obj.setScheduleTime( getScheduleTime() );
		Situation situation = getSelectedSituation();
		obj.setSituationId( situation.getId() );
		obj.setSituationName( situation.getSituationName() );
		return obj;
	}
	
	public void tableRowChanged(int row) {
		// The row index is only logged; the schedule itself comes from the table panel's own
		// selection.
		ScheduleSituation obj = scheduleSituationTablePanel.getSelected();
		
		LOGGER.trace("tableRowChanged("+row+"):"+obj) ;
		
		toFillInputData(obj);
	}

	ListSelectionListener lslRowChange = new ListSelectionListener() {
		@Override
		public void valueChanged(ListSelectionEvent e) {
			// Skips intermediate events while the selection is still changing, so each row change
			// is handled once.
			if (e.getValueIsAdjusting()) {
				return ;
			}
			ListSelectionModel rowSM = (ListSelectionModel)e.getSource();
			if (rowSM != null) {
				// getMinSelectionIndex returns -1 when the selection is empty.
				int row = rowSM.getMinSelectionIndex();
				LOGGER.trace("table row changed:"+row);
				tableRowChanged(row);
			}
		}
	};
	
}
