package com.brirovia.form;

import javax.swing.JTextField;

/**
 * Text field for whole numbers.
 */
public class IntegerField extends JTextField {
	private static final long serialVersionUID = 1L;

	/**
	 * Returns 0 when the text is not a whole number.
	 */
	public int getInt() {
		try {
			return Integer.parseInt(getText().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public void setInt(int value) {
		setText(String.valueOf(value));
	}
}
