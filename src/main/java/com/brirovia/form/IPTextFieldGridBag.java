/*
 * Lays out the seven parts of an IPV4TextField in a single grid row, using the column and row
 * arrays and setRow inherited from GridBagArrange. The four octet fields go in the even columns
 * and the three dot labels in the odd columns between them.
 */
package com.brirovia.form;

import com.brirovia.form.arrange.GridBagArrange;

class IPTextFieldGridBag extends GridBagArrange {
    private static final long serialVersionUID = 1L;
    public static final int ROW_IP = 0;
    public static final int COL_IP1 = 0;
    public static final int COL_IP_DOT1 = 1;
    public static final int COL_IP2 = 2;
    public static final int COL_IP_DOT2 = 3;
    public static final int COL_IP3 = 4;
    public static final int COL_IP_DOT3 = 5;
    public static final int COL_IP4 = 6;

    public IPTextFieldGridBag(IPV4TextField ipTextField) {
        super();
        // Octet columns get width 35 and dot columns width 15, indexed by the COL_ constants
        // above.
        columnWidths = new int[] { 35, 15, 35, 15, 35, 15, 35 };
        columnWeights = new double[] { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };
        rowHeights = new int[] { 0 };
        rowWeights = new double[] { 0.0, 0.0, Double.MIN_VALUE };
        setRow(ROW_IP, COL_IP1, 1, ipTextField.txIP1);
        setRow(ROW_IP, COL_IP_DOT1, 1, ipTextField.lbIPDot1);
        setRow(ROW_IP, COL_IP2, 1, ipTextField.txIP2);
        setRow(ROW_IP, COL_IP_DOT2, 1, ipTextField.lbIPDot2);
        setRow(ROW_IP, COL_IP3, 1, ipTextField.txIP3);
        setRow(ROW_IP, COL_IP_DOT3, 1, ipTextField.lbIPDot3);
        setRow(ROW_IP, COL_IP4, 1, ipTextField.txIP4);
    }
}
