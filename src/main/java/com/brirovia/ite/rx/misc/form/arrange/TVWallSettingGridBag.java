/*
 * Lays out a TVWallSettingPanel on a grid of 9 columns and 7 rows. Columns 0, 2, 4, 6 and 8 and
 * rows 0, 2, 4 and 6 are 10-pixel spacers. The mode combo sits on row 1, the X/Y label and field
 * pairs on row 3, and the width/height pairs on row 5.
 */
package com.brirovia.ite.rx.misc.form.arrange;

import com.brirovia.form.arrange.GridBagArrange;
import com.brirovia.ite.rx.misc.form.TVWallSettingPanel;

public class TVWallSettingGridBag extends GridBagArrange {
	public static final long serialVersionUID = 0;
	public static final int ROW_EMPTY_0 = 0;
	public static final int ROW_TVWALLMODE = 1;
	public static final int ROW_EMPTY_2 = 2;	
	public static final int ROW_XY = 3;
	public static final int ROW_EMPTY_4 = 4;
	public static final int ROW_WIDTH_HEIGHT = 5;
	public static final int ROW_EMPTY_6 = 6;
	public static final int COL_EMPTY_0 = 0;
	public static final int COL_TVWALLMODE = 1;
	/**
	 * COL_X shares column 1 with COL_TVWALLMODE, so the X and Width labels line up with the left
	 * edge of the combo.
	 */
	public static final int COL_X = 1;
	public static final int COL_X_TEXTFIELD = 3;
	public static final int COL_Y = 5;
	public static final int COL_Y_TEXTFIELD = 7;
	public static final int COL_EMPTY_8 = 8;

	public TVWallSettingGridBag(TVWallSettingPanel aPanel) {
		// The layout installs itself on the panel before the grid arrays and component positions
		// are set.
		aPanel.setLayout(this);			
		// Label columns 1 and 5 have width 0 so they size to their labels. Field columns 3 and 7
		// are 80 wide.
		columnWidths = new int[] { 10, 0 , 10 , 80, 10, 0, 10, 80, 10}; 
		columnWeights = new double[]{0, 0, 0, 0, 0, 0, 0, 0, 0, Double.MIN_VALUE};
		rowHeights = new int[]{10, 0, 10, 0, 10, 0, 10};
		rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		
		setRow(ROW_TVWALLMODE,COL_TVWALLMODE,7,aPanel.cb);
		setRow(ROW_XY,COL_X,1,aPanel.lbTVWallX);
		setRow(ROW_XY,COL_X_TEXTFIELD,1,aPanel.txTVWallX);
		setRow(ROW_XY,COL_Y,1,aPanel.lbTVWallY);
		setRow(ROW_XY,COL_Y_TEXTFIELD,1,aPanel.txTVWallY);

		setRow(ROW_WIDTH_HEIGHT,COL_X,1,aPanel.lbTVWallWidth);
		setRow(ROW_WIDTH_HEIGHT,COL_X_TEXTFIELD,1,aPanel.txTVWallWidth);
		setRow(ROW_WIDTH_HEIGHT,COL_Y,1,aPanel.lbTVWallHeight);
		setRow(ROW_WIDTH_HEIGHT,COL_Y_TEXTFIELD,1,aPanel.txTVWallHeight);
	}	
	
}
