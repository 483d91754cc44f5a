/*
 * Arranges the schedule panel on a grid of 20 columns and 7 rows. A table fills the top content
 * row, and two rows of weekday checkboxes sit beside the time label, hour and minute pickers,
 * situation picker and two buttons, with a status label below. The constructor sets the inherited
 * size and weight arrays before placing each component. It reads the panel's component fields only
 * once, so replacing one of them afterwards does not change the layout. The EMPTY constants name
 * the spacer columns and rows between content cells.
 */
package com.brirovia.ite.situation.form.arrange;

import com.brirovia.form.arrange.GridBagArrange;
import com.brirovia.ite.situation.form.ScheduleSituationPanel;

public class ScheduleSituationGridBag extends GridBagArrange {
    public static final long serialVersionUID = 0;

    public static final int ROW_EMPTY_0 = 0;
    public static final int ROW_TABLE = 1;
    public static final int ROW_DATA = 2;
    public static final int ROW_DATA_2 = 3;
    public static final int ROW_EMPTY_4 = 4;
    public static final int ROW_STATUS = 5;
    public static final int ROW_EMPTY_6 = 6;


    public static final int COL_EMPTY_0 = 0;
    public static final int COL_WEEK = 1;
    public static final int COL_WEEK_SUN_CHK = 2;
    public static final int COL_WEEK_MON_CHK = 3;
    public static final int COL_WEEK_TUE_CHK = 4;
    public static final int COL_WEEK_WED_CHK = 5;
    /**
     * Thursday to Saturday reuse columns 2 to 4, the same values as Sunday to Tuesday, because
     * they sit in the second data row directly beneath those days; Wednesday's column 5 has
     * nothing below it.
     */
    public static final int COL_WEEK_THU_CHK = 2;
    public static final int COL_WEEK_FRI_CHK = 3;
    public static final int COL_WEEK_SAT_CHK = 4;
    public static final int COL_EMPTY_6 = 6;
    public static final int COL_TIME = 7;
    public static final int COL_HOURS = 8;
    public static final int COL_EMPTY_9 = 9;
    public static final int COL_TIME_SEPT = 10;
    public static final int COL_MINUTES = 11;
    public static final int COL_EMPTY_12 = 12;
    public static final int COL_SITUATION_LABEL = 13;
    public static final int COL_SITUATION = 14;
    public static final int COL_EMPTY_15 = 15;
    public static final int COL_BUTTON_NEW = 16;
    public static final int COL_EMPTY_17 = 17;
    public static final int COL_BUTTON_MODIFY = 18;
    public static final int COL_EMPTY_19 = 19;

    public ScheduleSituationGridBag(ScheduleSituationPanel scheduleSituationPanel) {
        super();

        // There are twenty widths, one for each column constant 0 to 19. The hour and minute
        // pickers at indexes 8 and 11 get 50 pixels each, and the situation combo box at index 14
        // gets 150.
        this.columnWidths = new int[] {10, 40, 10, 10, 10, 10, 10, 40, 50, 10, 10, 50, 10, 40, 150, 10, 30, 10, 30, 10};
        this.columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
                                           0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
                                           0.0, 0.0, Double.MAX_VALUE };

        // Rows 0, 4 and 6 are 10-pixel spacers, while the table, both data rows and the status row
        // carry no fixed height.
        this.rowHeights = new int[] {10, 0, 0, 0, 10, 0, 10};
        this.rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };

        // The table is placed from column 1 with the same 18 argument as the status label at the
        // end, so the two stay aligned only while both calls change together.
        this.setRow(ROW_TABLE, 1, 18, scheduleSituationPanel.scheduleSituationTablePanel);
        this.setCol(ROW_DATA, COL_WEEK, 2, scheduleSituationPanel.lbWeeks);
        this.setRow(ROW_DATA, COL_WEEK_SUN_CHK, 1, scheduleSituationPanel.cboxSun);
        this.setRow(ROW_DATA, COL_WEEK_MON_CHK, 1, scheduleSituationPanel.cboxMon);
        this.setRow(ROW_DATA, COL_WEEK_TUE_CHK, 1, scheduleSituationPanel.cboxTue);
        this.setRow(ROW_DATA, COL_WEEK_WED_CHK, 1, scheduleSituationPanel.cboxWed);

        // Only the checkboxes go in ROW_DATA_2. Every other data-row component is placed on
        // ROW_DATA through setCol with the argument 2, which matches the number of data rows.
        this.setRow(ROW_DATA_2, COL_WEEK_THU_CHK, 1, scheduleSituationPanel.cboxThu);
        this.setRow(ROW_DATA_2, COL_WEEK_FRI_CHK, 1, scheduleSituationPanel.cboxFri);
        this.setRow(ROW_DATA_2, COL_WEEK_SAT_CHK, 1, scheduleSituationPanel.cboxSat);

        this.setCol(ROW_DATA, COL_TIME, 2, scheduleSituationPanel.lbTime);
        this.setCol(ROW_DATA, COL_HOURS, 2, scheduleSituationPanel.cbHours);
        this.setCol(ROW_DATA, COL_TIME_SEPT, 2, scheduleSituationPanel.lbTimeSept);
        this.setCol(ROW_DATA, COL_MINUTES, 2, scheduleSituationPanel.cbMinutes);

        this.setCol(ROW_DATA, COL_SITUATION_LABEL, 2, scheduleSituationPanel.lbSituation);
        this.setCol(ROW_DATA, COL_SITUATION, 2, scheduleSituationPanel.cbSituation);
        this.setCol(ROW_DATA, COL_BUTTON_NEW, 2, scheduleSituationPanel.btnNewSituation);
        this.setCol(ROW_DATA, COL_BUTTON_MODIFY, 2, scheduleSituationPanel.btnModifySituation);

        this.setRow(ROW_STATUS, 1, 18, scheduleSituationPanel.lbStatus);
    }

}
