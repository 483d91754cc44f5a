/*
 * Places the login dialog's username and password labels and fields in a five-column grid, with
 * the content rows and columns separated by fixed empty spacer rows and columns. Each label sits
 * in the label column and its field in the text column of the same row.
 */
package com.brirovia.form.login.arrange;

import com.brirovia.form.arrange.GridBagArrange;
import com.brirovia.form.login.LoginDialog;

public class LoginDialogGridBag extends GridBagArrange{
	public static final long serialVersionUID = 0L;
	
	
	public static final int ROW_EMPTY_0   =  0;
	public static final int ROW_USERNAME  =  1; // Username
	public static final int ROW_EMPTY_2   =  2;
	public static final int ROW_PASSWORD  =  3; // Password
	public static final int ROW_EMPTY_4   =  4;
	
	public static final int COL_EMPTY_0  =  0;
	public static final int COL_LABEL   =  1;
	public static final int COL_EMPTY_2  =  2;
	public static final int COL_TEXT    =  3;
	public static final int COL_EMPTY_4  =  4;
	
	public LoginDialogGridBag(LoginDialog loginPanel) {
		
		// Columns 0, 2 and 4 are 20-pixel gutters, and columns 1 and 3 have width 0, so they take
		// the size of their content.
		columnWidths = new int[] {20, 0, 20, 0, 20};
		columnWeights = new double[]{0.0, 0.0,  0.0,	0.0, 	0.0,  0.0, Double.MIN_VALUE};
		// Spacer rows 0, 2 and 4 are 10 pixels high, and the username and password rows size to
		// their components.
		rowHeights = new int[] {10, 0, 10, 0,  10};
		rowWeights = new double[]{ 0.0,  0.0,  0.0,  0.0,  0.0,  0.0, Double.MIN_VALUE};	
		
		setRow(ROW_USERNAME, COL_LABEL, 1, loginPanel.lbUsername);
		setRow(ROW_USERNAME, COL_TEXT, 1, loginPanel.tfUsername);
		
		setRow(ROW_PASSWORD, COL_LABEL, 1, loginPanel.lbPassword);
		setRow(ROW_PASSWORD, COL_TEXT, 1, loginPanel.pfPassword);
	}
}
