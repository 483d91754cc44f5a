/*
 * Places the password-change dialog's four label and field pairs (username, current password, new
 * password, confirmation) in the label and text columns. Content rows alternate with fixed-height
 * spacer rows, and 20-pixel gutters frame the two content columns.
 */
package com.brirovia.form.login.arrange;

import com.brirovia.form.arrange.GridBagArrange;
import com.brirovia.form.login.PasswordConfirmDialog;

public class PasswordConfirmDialogGridBag extends GridBagArrange{
	public static final long serialVersionUID = 0L;
	
	public static final int ROW_EMPTY_0   =  0;
	public static final int ROW_USERNAME  =  1; // Username
	
	public static final int ROW_EMPTY_2   =  2;
	public static final int ROW_PASSWORD  =  3; // Password
	public static final int ROW_EMPTY_4   =  4;
	public static final int ROW_PASSWORD_NEW  =  5; // New Password
	
	public static final int ROW_EMPTY_6   =  6;
	public static final int ROW_EMPTY_7   =  7;
	/**
	 * Row 7 follows spacer row 6, so rows 1, 3, 5 and 7 hold the four pairs and row 8 is the
	 * bottom spacer, matching the nine rowHeights entries.
	 */
	public static final int ROW_PASSWORD_CONFIRM  =  7; // Confirm Password
	
	public static final int COL_EMPTY_0  =  0;
	public static final int COL_LABEL   =  1;
	public static final int COL_EMPTY_2  =  2;
	public static final int COL_TEXT    =  3;
	public static final int COL_EMPTY_4  =  4;
	
	public PasswordConfirmDialogGridBag(PasswordConfirmDialog loginPanel) {
		
		columnWidths = new int[] {20, 0, 20, 0, 20};
		columnWeights = new double[]{0.0, 0.0,  0.0,	0.0, 	0.0,  0.0, Double.MIN_VALUE};
		// Even rows 0 to 8 are 10-pixel spacers, and odd rows have height 0, so they take the
		// height of their label and field.
		rowHeights = new int[] {10, 0, 10, 0, 10, 0, 10, 0, 10};
		rowWeights = new double[]{ 0.0,  0.0,  0.0,  0.0,  0.0,  0.0, 0.0,  0.0, 0.0,  0.0, Double.MIN_VALUE};	
		
		setRow(ROW_USERNAME, COL_LABEL, 1, loginPanel.lbUsername);
		setRow(ROW_USERNAME, COL_TEXT, 1, loginPanel.tfUsername);
		
		setRow(ROW_PASSWORD, COL_LABEL, 1, loginPanel.lbPassword);
		setRow(ROW_PASSWORD, COL_TEXT, 1, loginPanel.pfPassword);

		setRow(ROW_PASSWORD_NEW, COL_LABEL, 1, loginPanel.lbPasswordNew);
		setRow(ROW_PASSWORD_NEW, COL_TEXT, 1, loginPanel.pfPasswordNew);

		setRow(ROW_PASSWORD_CONFIRM, COL_LABEL, 1, loginPanel.lbPasswordConfirm);
		setRow(ROW_PASSWORD_CONFIRM, COL_TEXT, 1, loginPanel.pfPasswordConfirm);
	}
	
}
