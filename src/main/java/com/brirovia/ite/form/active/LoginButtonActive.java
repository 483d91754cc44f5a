/*
 * Toggles one button between login and logout. The listener asks the application to log out or to
 * show its login dialog, records the outcome in a flag, and relabels the button from the last text
 * set passed to refreshIl8n.
 */
package com.brirovia.ite.form.active;

import com.brirovia.form.il8nStr;
import com.brirovia.ite.ITE;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class LoginButtonActive {
	private il8nStr il8n;
	private boolean isLogined = false;
	private ITE ite;
	private JButton button;

	public LoginButtonActive(ITE ite, JButton button) {
		this.ite = ite;
		this.button = button;
	}

	/**
	 * A login dialog that returns false leaves both the flag and the label unchanged. Until
	 * refreshIl8n has received a non-null text set, the stored set is null and the label is not
	 * changed.
	 */
	public ActionListener alLogin = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			if (isLogined) {
				ite.logoutted();
				isLogined = false;
				refreshIl8n(il8n);
			} else if (ite.loginDialog()) {
				isLogined = true;
				refreshIl8n(il8n);
			}
		}
	};

	public void refreshIl8n(il8nStr il8n) {
		if (il8n == null)
			return;
		this.il8n = il8n;
		if (isLogined)
			button.setText(il8n.getString("Logout", "Logout"));
		else
			button.setText(il8n.getString("Login", "Login"));
	}
}
