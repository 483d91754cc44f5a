/*
 * Builds a Swing form for editing VLCSchedule objects: a table of existing schedules above inputs
 * for days, hour, minute and file name, with New and Modify buttons and a red status label.
 * Adding, removing, updating and clearing schedules pass straight through to the table panel.
 * Selecting a table row fires lslRowChange, which calls tableRowChanged and then toFillInputData
 * to load that schedule into the inputs. inputData2VLCSchedule goes the other way, building a new
 * schedule from the inputs. Day checkboxes map to the codes 1 (Sun) to 7 (Sat) in both directions.
 */
package com.brirovia.ite.vlc.form;

import com.brirovia.form.ButtonColumn;
import com.brirovia.form.GroupBox;
import com.brirovia.form.il8nStr;
import com.brirovia.ite.schedule.WeekSchedule;
import com.brirovia.ite.vlc.VLCSchedule;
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
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VLCSchedulePanel extends GroupBox {

	
	private static final long serialVersionUID = 1L;
	
	public final Logger LOGGER = LoggerFactory.getLogger(this.getClass().getName());
	
	/**
	 * Set by refreshIl8n and null until then; while it is null, setLabelStatus and
	 * setLabelStatusForStarting use their English defaults.
	 */
	private il8nStr il8n;
	
	public VLCScheduleTablePanel scheduleTablePanel;
	
	public JLabel				lbWeeks;
	public JCheckBox				cboxSun;
	public JCheckBox				cboxMon;
	public JCheckBox				cboxTue;
	public JCheckBox				cboxWed;
	public JCheckBox				cboxThu;
	public JCheckBox				cboxFri;
	public JCheckBox				cboxSat;
	
	public JLabel				lbTime;
	public JLabel				lbTimeSept;
	public JComboBox<Integer>	cbHours;
	public JComboBox<Integer>	cbMinutes;
	
	public JLabel				lbFileName;
	public JTextField			txFileName;
	public JButton				btnSelFile;
	
	public JButton				btnNew;
	public JButton				btnModify;

	public ButtonColumn buttonColumn;
	
	public JLabel				lbStatus;
	
	
	public JLabel				lbVLCFileName;
	public JTextField			txVLCFileName;
	public JButton				btnSelVLCFile;

	
	public VLCSchedulePanel() {
		super();
		
		
		// The table panel is added first because its table and vector are used later in this
		// constructor and by tableRowChanged.
		add(scheduleTablePanel=new VLCScheduleTablePanel());
		
		
		
		add(lbWeeks=new JLabel("Week:"));
		
		add(cboxSun=new JCheckBox("Sun"));
		add(cboxMon=new JCheckBox("Mon"));
		add(cboxTue=new JCheckBox("Tue"));
		add(cboxWed=new JCheckBox("Wed"));
		add(cboxThu=new JCheckBox("Thu"));
		add(cboxFri=new JCheckBox("Fri"));
		add(cboxSat=new JCheckBox("Sat"));
		
   	 	add(lbTime=new JLabel("Time:"));
   	 	
   	 	add(cbHours=new JComboBox<Integer>());
   	 	// Items are the integers 0 to 23 in order, so an item's index equals its value;
   	 	// setScheduleTime and initialInputData rely on this.
   	 	for(int i=0;i<=23;i++) {
   	 		cbHours.addItem(i);
   	 	}
   	 	add(lbTimeSept=new JLabel(":"));
   	 	add(cbMinutes=new JComboBox<Integer>());
   	 	// Same layout for minutes: index 0 to 59 equals the minute value.
   	 	for(int i=0;i<=59;i++) {
   	 		cbMinutes.addItem(i);
   	 	}
   	 	
 		add(lbFileName=new JLabel("File name:"));
 		add(txFileName=new JTextField());
 		add(btnSelFile=new JButton("Select"));

 		add(btnNew=new JButton("New"));
 		add(btnModify=new JButton("Modify"));
 		
 		add(lbStatus=new JLabel("Status:"));
 		lbStatus.setForeground(Color.RED);
 		
 		
 		add(lbVLCFileName=new JLabel("VLC File name:"));
 		add(txVLCFileName=new JTextField());
 		add(btnSelVLCFile=new JButton("Select"));
 		
 		
 		scheduleTablePanel.setTableSize(720, 380);
 	
 		// One width per table column in model order: week group, start, schedule time, file name,
 		// action.
 		int[] colWidths = {240, 60, 80, 260, 80};
		int[] minColWidths = {120, 30, 40, 130, 40};
		scheduleTablePanel.setColumnsWidth(colWidths, minColWidths);
		
		JTable table = scheduleTablePanel.table;
        table.setFillsViewportHeight(true);
        table.setRowHeight(30);
        
        DefaultTableCellRenderer dtcrCenter = new DefaultTableCellRenderer();
        dtcrCenter.setHorizontalAlignment(SwingConstants.CENTER);
        // Column 2 is the schedule time column, shown centered as HH:mm.
        table.getColumnModel().getColumn(2).setCellRenderer(dtcrCenter);
        
        // Column 4 is the action column, which the model labels delete and marks editable so its
        // button can be pressed.
        buttonColumn = new ButtonColumn(scheduleTablePanel.table, 4);
        
        //
        // Set a pseudo accelerator (ALT+D) for the buttonColumn.
        //
        buttonColumn.setMnemonic(KeyEvent.VK_D);
        
        ListSelectionModel rowSM = scheduleTablePanel.table.getSelectionModel();
        // Row selection drives the form: each settled selection change reloads the inputs from the
        // selected schedule.
        rowSM.addListSelectionListener(lslRowChange);
        
        // Modify stays disabled until toFillInputData has loaded a selected schedule.
        btnModify.setEnabled(false);
	}
	
	
    public void refresh() {
    	scheduleTablePanel.refresh();
    }
    
    public void clear(boolean refresh) {
    	scheduleTablePanel.clear(refresh);
    }
    
    public void clear() {
    	scheduleTablePanel.clear();
    }
    
    public boolean containsObj(VLCSchedule vlcSchedule) {
    	return scheduleTablePanel.containsObj(vlcSchedule);
    }
    
    public boolean add(
    		VLCSchedule vlcSchedule,
    		boolean refresh) {
    	return scheduleTablePanel.add(vlcSchedule, refresh);
    }
    
    public boolean add(VLCSchedule vlcSchedule) {
    	return scheduleTablePanel.add(vlcSchedule);
    }
    
    public void remove(
    		VLCSchedule vlcSchedule,
    		boolean refresh) {
    	scheduleTablePanel.remove(vlcSchedule, refresh);
    }
    
    public void remove(
    		VLCSchedule vlcSchedule) {
    	scheduleTablePanel.remove(vlcSchedule);
    }
    
    public void update(
    		VLCSchedule vlcSchedule,
    		boolean refresh) {
    	scheduleTablePanel.update(vlcSchedule, refresh);
    }
    
    public void update(
    		VLCSchedule vlcSchedule) {
    	scheduleTablePanel.update(vlcSchedule);
    }
    
    public void refreshIl8n(il8nStr il8n) {
    	// A null argument changes nothing and keeps any earlier translator.
    	if (il8n == null) {
    		return ;
    	}
    	this.il8n = il8n;
    	
    	scheduleTablePanel.refreshIl8n(il8n);
    	
    	lbWeeks.setText(il8n.getString("Weeks", "Week(s)") + ":");
    	cboxSun.setText(il8n.getString("Sun", "Sun"));
    	cboxMon.setText(il8n.getString("Mon", "Mon"));
    	cboxTue.setText(il8n.getString("Tue", "Tue"));
    	cboxWed.setText(il8n.getString("Wed", "Wed"));
    	cboxThu.setText(il8n.getString("Thu", "Thu"));
    	cboxFri.setText(il8n.getString("Fri", "Fri"));
    	cboxSat.setText(il8n.getString("Sat", "Sat"));
    	
    	lbTime.setText(il8n.getString("Time", "Time") + ":");
    	
    	lbFileName.setText(il8n.getString("FileName", "File name") + ":");
    	btnSelFile.setText(il8n.getString("BtnSelFile", "Select"));
    	btnNew.setText(il8n.getString("BtnNewVLCSchedule", "New"));
    	btnModify.setText(il8n.getString("BtnModifyVLCSchedule", "Modify"));
		
		// Resets the status line to the translated prefix with no message; this works because
		// setLabelStatus reads the il8n stored just above.
		setLabelStatus("");
		
		lbVLCFileName.setText(il8n.getString("VLCFileName", "File name") + ":");
    	btnSelVLCFile.setText(il8n.getString("BtnSelFile", "Select"));
    }
    
    public void refreshBtnEnable() {
    	
    	// New needs at least one day ticked and a non-empty file name.
    	btnNew.setEnabled(hasWeeksChecked() && ! StrUtil.isEmpty(txFileName.getText()));
    }
    
    /**
     * Day codes run from 1 for Sunday to 7 for Saturday, the same numbering as Calendar.SUNDAY to
     * Calendar.SATURDAY. The table model turns a code back into a name by subtracting one to index
     * its weekNames.
     */
    public static String WEEK_SUN = "1";		/// Sun
	 public static String WEEK_MON = "2";		/// Mon
	 public static String WEEK_TUE = "3";		/// Tue
	 public static String WEEK_WED = "4";		/// Wed
	 public static String WEEK_THU = "5";		/// Thu
	 public static String WEEK_FRI = "6";		/// Fri
	 public static String WEEK_SAT = "7";		/// Sat

	 
	 /**
	  * Returns at the first ticked box; the result is false only when all seven are clear.
	  */
	 public boolean hasWeeksChecked() {
		 if (cboxSun.isSelected()) {
			 return true;
		 }

		 if (cboxMon.isSelected()) {
			 return true;
		 }

		 if (cboxTue.isSelected()) {
			 return true;
		 }

		 if (cboxWed.isSelected()) {
			 return true;
         }

		 if (cboxThu.isSelected()) {
			 return true;
		 }

		 if (cboxFri.isSelected()) {
			 return true;
		 }

		 if (cboxSat.isSelected()) {
			 return true;
		 }
		 
		 return false;
	 }
    
    public String selectedWeeks2Csv() {
    	
    	// Codes are collected in Sunday-to-Saturday order whatever order the boxes were ticked in;
    	// for example, Mon and Fri ticked gives the list [2, 6] before WeekSchedule formats it.
    	List<String> weeks = new ArrayList<>();
    	
    	if (cboxSun.isSelected()) {
    		weeks.add(WEEK_SUN);
    	}
    	
    	if (cboxMon.isSelected()) {
    		weeks.add(WEEK_MON);
    	}
    	
    	if (cboxTue.isSelected()) {
    		weeks.add(WEEK_TUE);
    	}
    	
    	if (cboxWed.isSelected()) {
    		weeks.add(WEEK_WED);
        }
    	
    	if (cboxThu.isSelected()) {
    		weeks.add(WEEK_THU);
    	}
    	
    	if (cboxFri.isSelected()) {
    		weeks.add(WEEK_FRI);
    	}
    	
    	if (cboxSat.isSelected()) {
    		weeks.add(WEEK_SAT);
    	}
    	
    	return WeekSchedule.list2WeekGroupCsv(weeks);
    }
    
    public void csv2WeekSelected(String weekGroupCsv) {
    	
    	// Only ticks boxes and never clears them, so callers wanting an exact match must clear
    	// first, as toFillInputData does via initialInputData. Unknown codes are ignored, and an
    	// empty CSV leaves every box untouched.
    	if (! StrUtil.isEmpty(weekGroupCsv)) {
    		
    		String[] weeks = WeekSchedule.weekGroupCsv2Array(weekGroupCsv);
    		
    		for(String week : weeks) {
	    		if (WEEK_SUN.equals(week)) {
	    			cboxSun.setSelected(true);
	    		}else if (WEEK_MON.equals(week)) {
	    			cboxMon.setSelected(true);
	    		}else if (WEEK_TUE.equals(week)) {
	    			cboxTue.setSelected(true);
	    		}else if (WEEK_WED.equals(week)) {
	    			cboxWed.setSelected(true);
	    		}else if (WEEK_THU.equals(week)) {
	    			cboxThu.setSelected(true);
	    		}else if (WEEK_FRI.equals(week)) {
	    			cboxFri.setSelected(true);
	    		}else if (WEEK_SAT.equals(week)) {
	    			cboxSat.setSelected(true);
	    		}
    		}
    		
    	}else {
    		return ;    		
    	}
    }
    
    public Calendar getScheduleTime() {
    	// Starts from the current date, so only hour and minute come from the form; seconds and
    	// milliseconds are zeroed to give whole-minute precision.
    	Calendar c = Calendar.getInstance();
    	
    	// The casts need a selected item in each combo, which is what inputDataIsInputed checks
    	// through the indexes.
    	c.set(Calendar.HOUR_OF_DAY, ((Integer) cbHours.getSelectedItem()).intValue());
    	c.set(Calendar.MINUTE, ((Integer) cbMinutes.getSelectedItem()).intValue());
    	c.set(Calendar.SECOND, 0);
    	c.set(Calendar.MILLISECOND, 0);
    	return c;
    }
    
    public void setScheduleTime(Calendar c) {
    	if (c != null) {
	    	// The index is used as the value because the combos list 0..23 and 0..59 in order; for
	    	// example, 14:30 selects index 14 and index 30.
	    	cbHours.setSelectedIndex(c.get(Calendar.HOUR_OF_DAY));
	    	cbMinutes.setSelectedIndex(c.get(Calendar.MINUTE));
    	}
    }
    
    public void setLabelStatus(String statusStr) {
    	// Uses the English prefix until refreshIl8n has supplied a translator. The message follows
    	// the colon with no space between.
    	String tmpStr = "Status";
    	if (il8n != null) {
    		tmpStr = il8n.getString("Status", tmpStr);
    	}
    	lbStatus.setText(tmpStr + ":" + statusStr);
    }

    public void setLabelStatusForStarting(String fileName, int hour, int min) {
    	// A translated pattern must keep the %s, %d, %d order. %2d pads to width two with spaces,
    	// so hour 9 and minute 5 render as " 9: 5".
    	String tmpStr = "%s schedule is starting at %2d:%2d";
    	if (il8n != null) {
    		tmpStr = il8n.getString("ScheduleIsStartingAt", tmpStr);
    	}
    	String statusStr = String.format(tmpStr, fileName, hour, min);
    	setLabelStatus(statusStr);
    }
    
    public void setLabelStatusForStarting(String fileName, Calendar scheduleTime) {
    	// A null time leaves the status line unchanged.
    	if (scheduleTime == null) {
    		return ;
    	}
    	
    	int hour = scheduleTime.get(Calendar.HOUR_OF_DAY);
    	int min = scheduleTime.get(Calendar.MINUTE);
    	
    	setLabelStatusForStarting(fileName, hour, min);
    }
    
    public boolean inputDataIsInputed() {
    	
    	if (! hasWeeksChecked()) {
    		return false;
    	}
    	
    	// A combo fails this check only when nothing is selected, which gives index -1.
    	if (cbHours.getSelectedIndex()<0) {
    		return false;
    	}
    	
    	if (cbMinutes.getSelectedIndex()<0) {
    		return false;
    	}
    	
    	if (StrUtil.isEmpty(txFileName.getText())) {
    		return false;
    	}
    	
    	return true;
    }
    
    public void initialInputData() {

    	// Resets to no days, 00:00 and an empty file name, and leaves the New and Modify buttons
    	// as they are.
    	cboxSun.setSelected(false);
    	cboxMon.setSelected(false);
    	cboxTue.setSelected(false);
    	cboxWed.setSelected(false);
    	cboxThu.setSelected(false);
    	cboxFri.setSelected(false);
    	cboxSat.setSelected(false);
    	
    	cbHours.setSelectedIndex(0);
    	cbMinutes.setSelectedIndex(0);
    	
    	txFileName.setText("");
    	
    }
    
    public void toFillInputData(VLCSchedule obj) {
    	// Modify is disabled before the null check, so an empty selection leaves Modify off and
    	// the inputs as they were.
    	btnModify.setEnabled(false);
    	
    	if (obj == null) {
    		return ;
    	}
    	
    	// Clears first because csv2WeekSelected only ticks boxes; without this, days from the
    	// previously shown schedule would stay ticked.
    	initialInputData();
    	
    	csv2WeekSelected(obj.getWeekGroup());
    	setScheduleTime(obj.getScheduleTime());
    	txFileName.setText(obj.getFileName());
    	
    	// New is enabled only if the loaded schedule is complete, while Modify is enabled for any
    	// loaded schedule.
    	boolean modify = inputDataIsInputed();
    	btnNew.setEnabled(modify);
    	btnModify.setEnabled(true);
    }
   
    public VLCSchedule inputData2VLCSchedule() {
    	// Always a fresh object marked as started; it is not added to the table here.
    	VLCSchedule obj = new VLCSchedule();
    	obj.setWeekGroup(selectedWeeks2Csv());
    	obj.setStart(true);
    	obj.setScheduleTime(getScheduleTime());
    	obj.setFileName(txFileName.getText());
    	
    	return obj;
    }
    
    public void tableRowChanged(int row) {
    	
    	// Logs every schedule in the table at trace level. row appears only in the log; the
    	// schedule comes from the panel's current selection.
    	for(VLCSchedule obj : scheduleTablePanel.vector) {
    		LOGGER.trace("VLCSchedule:" + obj);
    	}
    	
    	VLCSchedule obj=scheduleTablePanel.getSelected();
    	LOGGER.trace("tableRowChanged(" + row + "):" + obj);
    	
    	toFillInputData(obj);
    	
    }
    
    ListSelectionListener lslRowChange=new ListSelectionListener() {
		
		@Override
		public void valueChanged(ListSelectionEvent e) {
			
			// Skips the intermediate events of a drag or multi-step change, so the form is
			// reloaded once, on the final selection.
			if (e.getValueIsAdjusting()) {      
	            return;
	        }
			
			ListSelectionModel rowSM = (ListSelectionModel) e.getSource();
			if (rowSM != null) {
				 // With several rows selected the lowest index is reported, and it is -1 when the
				 // selection is empty.
				 int row = rowSM.getMinSelectionIndex();
				 LOGGER.trace("table row changed:" + row);
				 tableRowChanged(row);
			}
		}
	};
}
