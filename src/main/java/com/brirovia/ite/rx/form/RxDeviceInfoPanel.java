/*
 * Device info panel for an Rx device that adds a Tx device IP line to the shared device fields.
 * The line is blanked when a new device is set or the data is emptied, and its label follows the
 * language strings.
 */
package com.brirovia.ite.rx.form;

import com.brirovia.form.il8nStr;
import com.brirovia.ite.device.ITESearchedDevice;
import com.brirovia.ite.device.form.DeviceInfoPanel;

import javax.swing.JLabel;

public class RxDeviceInfoPanel extends DeviceInfoPanel {

	private static final long serialVersionUID = 1L;

	public JLabel lbTxDeviceIP;
	public JLabel lbTxDeviceIPValue;

	public RxDeviceInfoPanel() {
		super("Rx");

		this.add(lbTxDeviceIP = new JLabel("Tx Device IP:"));
		this.add(lbTxDeviceIPValue = new JLabel());
	}

	public void setTxDeviceIP(String txDeviceIP) {
		lbTxDeviceIPValue.setText(txDeviceIP);
	}

	@Override
	public void setDevice(ITESearchedDevice dev) {
		super.setDevice(dev);
		// A search reply does not carry the Tx it shows; the Tx device IP reply fills it in.
		setTxDeviceIP(EMPTY_VALUE);
	}

	@Override
	public void emptyData() {
		super.emptyData();
		lbTxDeviceIPValue.setText("-----");
	}

	@Override
	public void refreshIl8n(il8nStr sl) {
		if (sl == null) {
			return;
		}

		super.refreshIl8n(sl);

		// The colon is added after the lookup, so translated strings should leave it out.
		lbTxDeviceIP.setText(sl.getString("TxDeviceIP", "Tx Device IP") + ":");

	}

}
