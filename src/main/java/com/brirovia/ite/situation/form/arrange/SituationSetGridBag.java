/*
 * Lays out the situation set panel on a grid with 10-pixel spacer columns. Row 1 holds a text
 * field and a new-situation button side by side, row 3 holds the situation list, and spacer rows
 * sit above, between and below them. The class carries the standard deprecation annotation.
 */
package com.brirovia.ite.situation.form.arrange;

import com.brirovia.form.arrange.GridBagArrange;
import com.brirovia.ite.situation.form.SituationSetPanel;

@Deprecated
public class SituationSetGridBag extends GridBagArrange {
    public static final long serialVersionUID = 0;

    public static final int ROW_EMPTY_0 = 0;
    public static final int ROW_ACTION = 1;
    public static final int ROW_EMPTY_2 = 2;
    public static final int ROW_LIST_SITUATION = 3;
    public static final int ROW_EMPTY_4 = 4;

    public static final int COL_EMPTY_0 = 0;
    public static final int COL_TEXT_SITUATION = 1;
    public static final int COL_EMPTY_2 = 2;
    public static final int COL_BUTTON_NEW = 3;
    public static final int COL_EMPTY_4 = 4;
    /**
     * This has the same value as COL_TEXT_SITUATION, so the list starts in the text field's
     * column.
     */
    public static final int COL_LIST_SITUATION = 1;

    public SituationSetGridBag(SituationSetPanel situationSetPanel) {
        super();

        this.columnWidths = new int[] {10, 90, 10, 30, 10};
        this.columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };

        // Row 4 is a 110-pixel trailing spacer, much taller than the 10-pixel spacers at rows 0
        // and 2.
        this.rowHeights = new int[] {10, 0, 10, 0, 110};
        this.rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };

        // These calls use the literal columns 1 and 3 rather than COL_TEXT_SITUATION and
        // COL_BUTTON_NEW, so they must be kept in step by hand if those constants change.
        this.setRow(ROW_ACTION, 1, 1, situationSetPanel.txSituation);
        this.setRow(ROW_ACTION, 3, 1, situationSetPanel.btnNewSituation);
        this.setRow(ROW_LIST_SITUATION, 1, 3, situationSetPanel.listPanel);

    }

}
