/*
 * Panel holding a receiver device table and an Apply button. It sets the table's size and the
 * widths of its four columns, and relabels both parts when the language changes.
 */
package com.brirovia.ite.rx.exchange.form;

import com.brirovia.form.il8nStr;
import com.brirovia.ite.situation.form.BroadcastRxDeviceTablePanel;

import javax.swing.JButton;
import javax.swing.JPanel;

public class RxExchangePanel extends JPanel {
	private static final long serialVersionUID = 1L;
	public BroadcastRxDeviceTablePanel broadcastRxDeviceTablePanel = null;
	public JButton btnApply = null;

	public RxExchangePanel() {
		super();

		add(broadcastRxDeviceTablePanel = new BroadcastRxDeviceTablePanel(3, false));
		// Column 1 is hidden right after the table is built. The width arrays below still list all
		// four columns, so index 1 gets 50 (minimum 25).
		broadcastRxDeviceTablePanel.hideColumn(1);
		add(btnApply = new JButton("Apply"));
		
		broadcastRxDeviceTablePanel.setTableSize(720, 450);
		// Each array has one entry per column in table order, and each minimum is half the
		// preferred width.
		int[] colWidths = { 300, 50, 70, 300 };
		int[] minColWidths = { 150, 25, 35, 150 };
		broadcastRxDeviceTablePanel.setColumnsWidth(colWidths, minColWidths);
	}

	/**
	 * With a null il8n the table and button keep their current text.
	 */
	public void refreshIl8n(il8nStr il8n) {
		if (il8n == null)
			return;
		broadcastRxDeviceTablePanel.refreshIl8n(il8n);
		btnApply.setText(il8n.getString("Apply", "Apply"));
	}
}
