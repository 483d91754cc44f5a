/*
 * Contract for styling a single component or a panel's components.
 */
package com.brirovia.ite;

import java.awt.Component;

import javax.swing.JPanel;

public interface ISkin
{
	public void skin(Component comp);
	
	public void skinPanel(JPanel panel);
}
