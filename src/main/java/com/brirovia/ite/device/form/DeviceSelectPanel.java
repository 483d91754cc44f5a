/*
 * Wraps a device combo box in a captioned group whose title names the device type, laid out by
 * DeviceSelectGridBag.
 */
package com.brirovia.ite.device.form;

import com.brirovia.form.GroupBox;
import com.brirovia.form.il8nStr;
import com.brirovia.ite.device.DeviceType;
import com.brirovia.ite.device.form.arrange.DeviceSelectGridBag;
import com.brirovia.ite.form.ComboBoxDevice;

import java.awt.Color;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceSelectPanel extends GroupBox {
	private static final long serialVersionUID = 1L;
	public static final Logger LOGGER = LoggerFactory.getLogger(DeviceSelectPanel.class.getName());
	private il8nStr il8n;
	/**
	 * Defaults to TX; its toString forms the caption prefix.
	 */
	private DeviceType deviceType = DeviceType.TX;

	public ComboBoxDevice cbDevices;

	public DeviceSelectPanel() {
		add(cbDevices = new ComboBoxDevice());

		cbDevices.setForeground(Color.BLUE);

		setLayout(new DeviceSelectGridBag(cbDevices));
	}

	public DeviceSelectPanel(DeviceType deviceType) {
		this();
		setDeviceType(deviceType);
	}

	public DeviceType getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(DeviceType deviceType) {
		this.deviceType = deviceType;
		// Before any table has been given, il8n is null, so this call returns early and the
		// caption stays unset. Once refreshIl8n has run, changing the type retitles the group at
		// once.
		refreshIl8n(il8n);
	}

	public void refreshIl8n(il8nStr il8n) {
		if (il8n == null) {
			return;
		}

		this.il8n = il8n;

		setCaption(deviceType + " " + il8n.getString("DeviceSelection", "Device Selection"));
	}
}
