package com.brirovia.form.arrange;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

/**
 * Base for fixed grids that subclasses fill in their constructors. Each component gets its own
 * constraints, spanning either one row or one column.
 */
public class GridBagArrange extends GridBagLayout
{
	public static final long serialVersionUID = 0L;

	/**
	 * Add component to GridBagLayout.
	 * @param c gridbag constraints
	 * @param comp the Component to arrange.
	 */
	protected void addToGridBag( GridBagConstraints c, Component comp ) {
		// GridBagLayout keeps a copy of c, so later changes to c do not move comp.
		setConstraints( comp, c );
	}

	/**
	 * Arrange a panel in a row.
	 * @param row row in gridbag.
	 * @param col start from.
	 * @param width width in gridbag layout.
	 * @param comp the Component will show.
	 */
	protected void setRow( int row, int col, int width, Component comp ) {
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.BOTH;
		c.gridx = col;
		c.gridy = row;
		c.gridwidth = width;
		c.gridheight = 1;
		// Zero weights keep extra space out of this cell, so the component keeps its preferred
		// size.
		c.weightx = 0;
		c.weighty = 0;
		addToGridBag( c, comp );
	}

	/**
	 * Arrange a panel in a column.
	 * @param row start from.
	 * @param col column in gridbag.
	 * @param height height in gridbag layout.
	 * @param comp the Component will show.
	 */
	protected void setCol( int row, int col, int height, Component comp ) {
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.BOTH;
		c.gridx = col;
		c.gridy = row;
		c.gridwidth = 1;
		c.gridheight = height;
		c.weightx = 0;
		c.weighty = 0;
		addToGridBag( c, comp );
	}

}
