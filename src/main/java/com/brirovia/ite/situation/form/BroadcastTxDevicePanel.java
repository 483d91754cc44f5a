/*
 * Lays out a captioned group box with a tx device combo and an rx-type device list panel, whose
 * refresh forwards to both and runs once after construction.
 */
package com.brirovia.ite.situation.form;

import com.brirovia.form.GroupBox;
import com.brirovia.ite.device.DeviceType;
import com.brirovia.ite.form.ComboBoxDevice;
import com.brirovia.ite.form.DeviceListPanel;

@Deprecated
public class BroadcastTxDevicePanel extends GroupBox {
	private static final long serialVersionUID = 1L;

	public ComboBoxDevice cbTxDevices;
	public DeviceListPanel deviceListPanel;

	public BroadcastTxDevicePanel() {
		setCaption("Tx Device:");
		add(this.cbTxDevices = new ComboBoxDevice());

		add(this.deviceListPanel = new DeviceListPanel(DeviceType.RX));
		
		this.refresh();
	}

	public void refresh() {
		this.cbTxDevices.refresh();
		this.deviceListPanel.refresh();
	}
}
