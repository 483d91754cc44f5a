/*
 * Places the panel's cancel, OK and apply buttons, in that order, in a single row of a
 * seven-column grid, with a 10-pixel spacer column between each pair. The button columns carry
 * width 0 in the inherited size array. Every weight is 0.0 except a trailing Double.MIN_VALUE
 * entry.
 */
package com.brirovia.ite.situation.form.arrange;

import com.brirovia.form.arrange.GridBagArrange;
import com.brirovia.ite.situation.form.SituationDeviceButtonPanel;

public class SituationDeviceButtonGridBag extends GridBagArrange {
    public static final long serialVersionUID = 0;

    public static final int ROW_EMPTY_0 = 0;
    public static final int ROW_BUTTON = 1;
    public static final int ROW_EMPTY_2 = 2;

    public static final int COL_EMPTY_0 = 0;
    public static final int COL_BUTTON_CANCEL = 1;
    public static final int COL_EMPTY_2 = 2;
    public static final int COL_BUTTON_OK = 3;
    public static final int COL_EMPTY_4 = 4;
    public static final int COL_BUTTON_APPLY_SITUATION = 5;
    public static final int COL_EMPTY_6 = 6;

    public SituationDeviceButtonGridBag(SituationDeviceButtonPanel situationDeviceButtonPanel) {
        super();

        // The even indexes 0 to 6 are spacers, and the odd indexes 1, 3 and 5 hold the three
        // buttons.
        this.columnWidths = new int[] {10, 0, 10, 0, 10, 0, 10};
        this.columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };

        this.rowHeights = new int[] {10, 0, 10};
        this.rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };

        this.setRow(ROW_BUTTON, COL_BUTTON_CANCEL, 1, situationDeviceButtonPanel.btnCancel);
        this.setRow(ROW_BUTTON, COL_BUTTON_OK, 1, situationDeviceButtonPanel.btnOk);
        this.setRow(ROW_BUTTON, COL_BUTTON_APPLY_SITUATION, 1, situationDeviceButtonPanel.btnApply);
    }

}
