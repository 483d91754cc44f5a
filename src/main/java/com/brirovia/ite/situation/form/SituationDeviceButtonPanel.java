/*
 * Shows Cancel, Ok and Apply buttons that start disabled; callers attach their actions and enable
 * them, and refreshIl8n swaps in translated labels and tooltips.
 */
package com.brirovia.ite.situation.form;

import com.brirovia.form.il8nStr;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class SituationDeviceButtonPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	public JButton btnCancel;
	public JButton btnOk;
	public JButton btnApply;

	public SituationDeviceButtonPanel() {
		super();

		add(btnCancel = new JButton("Cancel"));
		add(btnOk = new JButton ("Ok"));
		add(btnApply = new JButton ("Apply"));

		btnCancel.setEnabled(false);
		btnOk.setEnabled(false);
		btnApply.setEnabled(false);
	}

	/**
	 * Each call adds these listeners on top of any already attached, so calling it twice makes a
	 * click fire both.
	 */
	public void setButtonAction(ActionListener alCancel, ActionListener alOk, ActionListener alApply){
		btnCancel.addActionListener(alCancel);
		btnOk.addActionListener(alOk);
		btnApply.addActionListener(alApply);
	}

	/**
	 * Each lookup passes the English text as its second argument; a null il8n leaves the current
	 * texts unchanged.
	 */
	public void refreshIl8n(il8nStr il8n){
		if(il8n == null){
			return;
		}
		btnCancel.setText(il8n.getString("Cancel", "Cancel"));
		btnOk.setText(il8n.getString("Ok", "Ok"));
		btnApply.setText(il8n.getString("Apply", "Apply"));

		btnCancel.setToolTipText(il8n.getString("CancelModifyication", "Cancel modification"));
		btnOk.setToolTipText(il8n.getString("SaveSituation", "Save situation"));
		btnApply.setToolTipText(il8n.getString("ApplyToBroadcast", "Apply to broadcast"));
	}
}
