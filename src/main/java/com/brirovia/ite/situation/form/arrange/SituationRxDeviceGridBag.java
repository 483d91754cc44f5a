/*
 * Stacks the receiver-device table above the button panel in the single content column of a
 * three-column grid, with a 10-pixel spacer row between them. The constructor sets the sizes first
 * and then places both sub-panels of the given panel.
 */
package com.brirovia.ite.situation.form.arrange;

import com.brirovia.form.arrange.GridBagArrange;
import com.brirovia.ite.situation.form.SituationRxDevicePanel;

public class SituationRxDeviceGridBag extends GridBagArrange {
    public static final long serialVersionUID = 0;
    
    /**
     * Row and column constants are interleaved here. ROW_RX_DEVICE is 0, so the table takes the
     * 400-pixel top row with no spacer above it.
     */
    public static final int ROW_RX_DEVICE = 0;
    public static final int COL_EMPTY_0 = 0;
    public static final int COL_RX_DEVICE = 1;
    public static final int COL_EMPTY_2 = 2;
    public static final int ROW_EMPTY_1 = 1;
    public static final int ROW_BUTTON = 2;
    public static final int ROW_EMPTY_3 = 3;


    public SituationRxDeviceGridBag(SituationRxDevicePanel broadcastRxDevicePanel) {
        super();

        this.columnWidths = new int[] {10, 480, 10};
        this.columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };

        this.rowHeights = new int[] {400, 10, 100, 10};
        this.rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };

        this.setRow(ROW_RX_DEVICE, 1, 1, broadcastRxDevicePanel.broadcastRxDeviceTablePanel);
        this.setRow(ROW_BUTTON, 1, 1, broadcastRxDevicePanel.situationDeviceButtonPanel);


    }

}
