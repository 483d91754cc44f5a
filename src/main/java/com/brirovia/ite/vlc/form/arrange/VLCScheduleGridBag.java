/*
 * Lays out the VLC schedule form on a grid. Integer constants name each row and column index. The
 * constructor fills in the column widths and weights and the row heights and weights, then places
 * each component of the given panel at a row, a column and a count through the inherited setRow
 * and setCol calls. From top to bottom the rows hold the VLC file picker, the schedule table, two
 * rows of day check boxes with the time and button controls, a second file picker, and the status
 * line.
 */
package com.brirovia.ite.vlc.form.arrange;

import com.brirovia.form.arrange.GridBagArrange;
import com.brirovia.ite.vlc.form.VLCSchedulePanel;

public class VLCScheduleGridBag extends GridBagArrange {
	public static final long serialVersionUID = 0L;
	public static final int ROW_EMPTY_0 = 0;
	/**
	 * Each row index is one more than the one before, giving 0 through 10, so ROW_STATUS comes out
	 * as 9.
	 */
	public static final int ROW_SEL_VLC_FILE = ROW_EMPTY_0 + 1;
	public static final int ROW_EMPTY_2 = ROW_SEL_VLC_FILE + 1;
	public static final int ROW_TABLE = ROW_EMPTY_2 +1;
	public static final int ROW_DATA = ROW_TABLE+1;
	public static final int ROW_DATA_2 = ROW_DATA + 1;
	public static final int ROW_EMPTY_6 = ROW_DATA_2 + 1;
	public static final int ROW_SEL_FILE = ROW_EMPTY_6 +1;
	public static final int ROW_EMPTY_8 = ROW_SEL_FILE + 1;
	public static final int ROW_STATUS = ROW_EMPTY_8 + 1;
	public static final int ROW_EMPTY_10 = ROW_STATUS + 1;
	
	public static final int COL_EMPTY_0 = 0;
	public static final int COL_WEEK = COL_EMPTY_0 + 1;
	/**
	 * Sunday to Wednesday take columns 2 to 5.
	 */
	public static final int COL_WEEK_SUN_CHK = COL_EMPTY_0 + 2;
	public static final int COL_WEEK_MON_CHK = COL_WEEK_SUN_CHK + 1;
	public static final int COL_WEEK_TUE_CHK = COL_WEEK_MON_CHK + 1;
	public static final int COL_WEEK_WED_CHK = COL_WEEK_TUE_CHK + 1;
	/**
	 * Thursday starts again at column 2, so Thursday, Friday and Saturday share the columns of
	 * Sunday, Monday and Tuesday. They are kept apart only by being placed on ROW_DATA_2 instead
	 * of ROW_DATA.
	 */
	public static final int COL_WEEK_THU_CHK = COL_EMPTY_0 + 2;
	public static final int COL_WEEK_FRI_CHK = COL_WEEK_THU_CHK + 1;
	public static final int COL_WEEK_SAT_CHK = COL_WEEK_FRI_CHK + 1;
	/**
	 * Counts on from Wednesday's column 5 rather than Saturday's, so this spacer is column 6 and
	 * the time block starts at column 7.
	 */
	public static final int COL_EMPTY_6 = COL_WEEK_WED_CHK + 1;
	public static final int COL_TIME = COL_EMPTY_6 + 1;
	public static final int COL_HOURS = COL_TIME + 1;
	public static final int COL_EMPTY_9 = COL_HOURS + 1;
	public static final int COL_TIME_SEPT = COL_EMPTY_9 + 1;
	public static final int COL_MINUTES = COL_TIME_SEPT + 1;
	public static final int COL_EMPTY_12 = COL_MINUTES + 1;
	/**
	 * Skips three indices, so columns 13 and 14 have no named constant and COL_BUTTON_NEW lands at
	 * 16.
	 */
	public static final int COL_EMPTY_15 = COL_EMPTY_12 + 3;
	public static final int COL_BUTTON_NEW = COL_EMPTY_15 + 1;
	public static final int COL_EMPTY_17 = COL_BUTTON_NEW + 1;
	public static final int COL_BUTTON_MODIFY = COL_EMPTY_17 + 1;
	public static final int COL_EMPTY_19 = COL_BUTTON_MODIFY + 1;

	public static final int COL_FILE_NAME_LABEL = COL_EMPTY_0 + 1;
	public static final int COL_FILE_NAME = COL_EMPTY_0 + 4;
	/**
	 * Column 16 is the same index as COL_BUTTON_NEW, so both file-select buttons share a column
	 * with the New button.
	 */
	public static final int COL_BUTTON_SEL_FILE = COL_EMPTY_0 + 16;
	
	public VLCScheduleGridBag(VLCSchedulePanel panel){
		// 20 columns
		this.columnWidths = new int[]{10, 40, 10, 10, 10, 10, 10, 40, 50, 10, 10, 50, 10, 40, 150, 10, 30, 10, 30, 10 };
		// Every weight is zero except the last, Double.MAX_VALUE, so extra horizontal width goes
		// to that trailing column and not to the named columns.
		this.columnWeights = new double[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0
				                        , 0, 0, 0, 0, 0, 0
				                        , 0, 0, 0, 0, 0, 0, 0, 0, Double.MAX_VALUE};

		// 9 rows
		this.rowHeights = new int[9];
		// Only the four spacer rows get a fixed 10-pixel minimum. The other entries stay 0, so
		// those rows take their height from their components.
		this.rowHeights[ROW_EMPTY_0] = 10;
		this.rowHeights[ROW_EMPTY_2] = 10;
		this.rowHeights[ROW_EMPTY_6] = 10;
		this.rowHeights[ROW_EMPTY_8] = 10;
		
		// The final Double.MIN_VALUE is the only positive row weight, so that last row alone takes
		// any extra vertical space and the content stays at the top.
		this.rowWeights = new double[]{0, 0, 0, 0, 0, 0
                , 0, 0, 0, 0, Double.MIN_VALUE};
		
		// set up components
		// list table panel
		this.setRow(ROW_TABLE, COL_EMPTY_0+1, COL_EMPTY_19-1, panel.scheduleTablePanel);
		
		// sun, mon, tue, wed label and check box(s)
		this.setCol(ROW_TABLE+1, COL_WEEK, COL_EMPTY_0+2, panel.lbWeeks);
		// ROW_TABLE+1 used for the weeks label equals ROW_DATA (4), so the label at column 1 sits
		// on the same row as these four boxes.
		this.setRow(ROW_DATA, COL_WEEK_SUN_CHK, 1, panel.cboxSun);
		this.setRow(ROW_DATA, COL_WEEK_MON_CHK, 1, panel.cboxMon);
		this.setRow(ROW_DATA, COL_WEEK_TUE_CHK, 1, panel.cboxTue);
		this.setRow(ROW_DATA, COL_WEEK_WED_CHK, 1, panel.cboxWed);
		
		// thu, fri, sat check box(s)
		this.setRow(ROW_DATA_2, COL_WEEK_THU_CHK, 1, panel.cboxThu);
		// Friday and Saturday land in columns 3 and 4 of ROW_DATA_2, under Monday and Tuesday.
		this.setRow(ROW_DATA_2, COL_WEEK_FRI_CHK, 1, panel.cboxFri);
		this.setRow(ROW_DATA_2, COL_WEEK_SAT_CHK, 1, panel.cboxSat);
		
		// time label 
		this.setCol(ROW_DATA, COL_TIME, 2, panel.lbTime);
		// time combo hour
		this.setCol(ROW_DATA, COL_HOURS, 2, panel.cbHours);
		// timesept label
		this.setCol(ROW_DATA, COL_TIME_SEPT, 2, panel.lbTimeSept);
		// time combo minute
		this.setCol(ROW_DATA, COL_MINUTES, 2, panel.cbMinutes);
		
		// button new
		this.setCol(ROW_DATA, COL_BUTTON_NEW, 2, panel.btnNew);
		// button modify
		this.setCol(ROW_DATA, COL_BUTTON_MODIFY, 2, panel.btnModify);
		
		// status field
		this.setRow(ROW_STATUS, COL_EMPTY_0+1, COL_EMPTY_19-1, panel.lbStatus);
		
		this.setRow(ROW_SEL_FILE, COL_FILE_NAME_LABEL, 2, panel.lbFileName);
		// COL_WEEK_WED_CHK+6 evaluates to 11, the value passed for the file name field.
		this.setRow(ROW_SEL_FILE, COL_FILE_NAME, COL_WEEK_WED_CHK+6, panel.txFileName);
		this.setRow(ROW_SEL_FILE, COL_BUTTON_SEL_FILE, 1, panel.btnSelFile);

		// The VLC file picker reuses the three column positions of the file picker, but on row 1
		// near the top of the form.
		this.setRow(ROW_SEL_VLC_FILE, COL_FILE_NAME_LABEL, 2, panel.lbVLCFileName);
		this.setRow(ROW_SEL_VLC_FILE, COL_FILE_NAME, COL_WEEK_WED_CHK+6, panel.txVLCFileName);
		this.setRow(ROW_SEL_VLC_FILE, COL_BUTTON_SEL_FILE, 1, panel.btnSelVLCFile);
	}
}
