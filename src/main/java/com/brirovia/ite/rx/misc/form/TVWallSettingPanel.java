/*
 * Adds X, Y, width and height fields for a TV wall to the combo panel. The combo holds the mode
 * display texts, and getTVWallMode reads them back through TVWallMode.getMode(String). Each number
 * is written with String.valueOf and read with Integer.parseInt. Controls are added here without
 * positions, and TVWallSettingGridBag places them when it is given this panel.
 */
package com.brirovia.ite.rx.misc.form;

import com.brirovia.form.il8nStr;
import com.brirovia.ite.rx.misc.TVWallMode;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class TVWallSettingPanel extends ComboBoxGroupBoxPanel {
	private static final long serialVersionUID = 1L;
	
	public JLabel lbTVWallX;
	public JTextField txTVWallX;
	public JLabel lbTVWallY;
	public JTextField txTVWallY;

	public JLabel lbTVWallWidth;
	public JTextField txTVWallWidth;
	public JLabel lbTVWallHeight;
	public JTextField txTVWallHeight;

	public void refreshIl8n(il8nStr il8n) {
		if ( il8n == null ) {
			return;
		}
		// Keys come from the runtime class name, so this class looks up X under
		// "TVWallSettingPanel.X", and a subclass would use its own name.
		final String className = this.getClass().getSimpleName();		
		lbTVWallX.setText( il8n.getString( className+".X", "X")+":" );
		lbTVWallY.setText( il8n.getString( className+".Y", "Y")+":" );
		lbTVWallWidth.setText( il8n.getString( className+".Width", "Width")+":" );
		lbTVWallHeight.setText( il8n.getString( className+".Height", "Height")+":" );
	}

	public TVWallSettingPanel() {
		super();

		// The items are the untranslated display texts, which getTVWallMode matches back to a
		// mode.
		for ( TVWallMode sm : TVWallMode.values() ) {
			cb.addItem(sm.toString());
		}

		add(lbTVWallX = new JLabel("X:"));
		add(txTVWallX = new JTextField());

		add(lbTVWallY = new JLabel("Y:"));
		add(txTVWallY = new JTextField());

		add(lbTVWallWidth = new JLabel("Width:"));
		add(txTVWallWidth = new JTextField());

		add(lbTVWallHeight = new JLabel("Height:"));
		add(txTVWallHeight = new JTextField());
	}
	
	public TVWallSettingPanel(String caption) {
		this();
		setCaption(caption);
	}
	
	public TVWallMode getTVWallMode() {
		// With no selection getSelected returns "", so the result is OFF.
		return TVWallMode.getMode(getSelected());
	}
	
	public void setTVWallMode(TVWallMode mode) {
		// A null mode throws NullPointerException when toString is called.
		cb.setSelectedItem(mode.toString());
	}

	public int getTVWallX() {
		// Integer.parseInt throws NumberFormatException for blank or non-numeric text, for example
		// after emptyData; the other getters behave the same way.
		return Integer.parseInt(txTVWallX.getText(), 10); 
	}

	public void setTVWallX(int x) {
		txTVWallX.setText(String.valueOf(x));
	}

	public int getTVWallY() {
		return Integer.parseInt(txTVWallY.getText(), 10); 
	}

	public void setTVWallY(int y) {
		txTVWallY.setText(String.valueOf(y));
	}

	public int getTVWallWidth() {
		return Integer.parseInt(txTVWallWidth.getText(), 10); 
	}

	public void setTVWallWidth(int width) {
		txTVWallWidth.setText(String.valueOf(width));
	}

	public int getTVWallHeight() {
		return Integer.parseInt(txTVWallHeight.getText(), 10); 
	}

	public void setTVWallHeight(int height) {
		txTVWallHeight.setText(String.valueOf(height));
	}
	
	public void emptyData() {
		txTVWallX.setText("");
		txTVWallY.setText("");
		txTVWallWidth.setText("");
		txTVWallHeight.setText("");
	}
		
}
