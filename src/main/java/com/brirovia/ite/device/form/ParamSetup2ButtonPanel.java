/*
 * Lays out a row of four action buttons in one panel, lets the caller attach one listener per
 * button, and relabels the buttons from a translation table.
 */
package com.brirovia.ite.device.form;

import com.brirovia.form.il8nStr;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ParamSetup2ButtonPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	public JButton btnUpdate;
	public JButton btnReboot;
	public JButton btnFirmwareUpgrade;
	public JButton btnFactoryReset;

	public ParamSetup2ButtonPanel() {
		add(btnUpdate = new JButton("Update"));
		add(btnReboot = new JButton("Reboot"));
		add(btnFirmwareUpgrade = new JButton("Firmware upgrade"));
		add(btnFactoryReset = new JButton("Factory reset"));
		// The firmware upgrade button is built and wired like the others but starts hidden, so a
		// caller must make it visible before it can be used.
		btnFirmwareUpgrade.setVisible(false);
	}

	/**
	 * Each call adds listeners rather than replacing them, so calling this twice makes every
	 * button fire both handlers.
	 */
	public void setButtonAction(ActionListener alUpdate, ActionListener alReboot, ActionListener alFirmwareUpgrade,
	        ActionListener alFactoryReset) {
		btnUpdate.addActionListener(alUpdate);
		btnReboot.addActionListener(alReboot);
		btnFirmwareUpgrade.addActionListener(alFirmwareUpgrade);
		btnFactoryReset.addActionListener(alFactoryReset);
	}

	public void refreshIl8n(il8nStr il8n) {
		if (il8n == null) {
			return;
		}

		btnUpdate.setText(il8n.getString("Update", "Update"));
		btnReboot.setText(il8n.getString("Reboot", "Reboot"));
		btnFirmwareUpgrade.setText(il8n.getString("FirmwareUpgrade", "Firmware upgrade"));
		btnFactoryReset.setText(il8n.getString("FactoryReset", "Factory reset"));
	}

}
