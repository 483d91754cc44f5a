/*
 * Supplies a listener that opens the application's password confirm dialog on each action. The
 * button passed to the constructor is not kept.
 */
package com.brirovia.ite.form.active;

import com.brirovia.ite.ITE;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class LoginModifyButtonActive {
	private ITE ite;

	public LoginModifyButtonActive(ITE ite, JButton button) {
		this.ite = ite;
	}

	public ActionListener alLoginModify = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			ite.passwordConfirmDialog();
		}
	};
}
