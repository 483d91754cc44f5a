/*
 * Lays out the transmitter-device panel on a grid of five columns and four rows, where the EMPTY
 * constants name the spacer columns and rows that pad the two content columns. The constructor
 * first fills the inherited size and weight arrays. It then places the panel's device combo box
 * and device list through the base class's setRow and setCol.
 */
package com.brirovia.ite.situation.form.arrange;

import com.brirovia.form.arrange.GridBagArrange;
import com.brirovia.ite.situation.form.BroadcastTxDevicePanel;

@Deprecated
public class BroadcastTxDeviceGridBag extends GridBagArrange {
    public static final long serialVersionUID = 0;

    public static final int ROW_EMPTY_0 = 0;
    public static final int ROW_TX_DEVICE = 1;
    public static final int ROW_EMPTY_2 = 2;

    public static final int COL_EMPTY_0 = 0;
    public static final int COL_TX_DEVICE = 1;
    public static final int COL_EMPTY_2 = 2;
    public static final int COL_RX_DEVICE = 3;
    public static final int COL_EMPTY_4 = 4;

    public BroadcastTxDeviceGridBag(BroadcastTxDevicePanel broadcastTxDevicePanel) {
        super();

        // Columns 0, 2 and 4 are 20-pixel gutters, and the two device columns get 200 and 400
        // pixels.
        this.columnWidths = new int[] {20, 200, 20, 400, 20};
        this.columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };

        this.rowHeights = new int[] {10, 0, 70, 10};
        this.rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };

        this.setRow(ROW_TX_DEVICE, 1, 1, broadcastTxDevicePanel.cbTxDevices);
        this.setCol(COL_TX_DEVICE, COL_RX_DEVICE, 2, broadcastTxDevicePanel.deviceListPanel);
    }

}
