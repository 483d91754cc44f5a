/*
 * Shows device facts (name, IP, LAN status, video lock, HDCP, version) as label pairs, with a dash
 * placeholder for unknown values. The caption and the version label carry a device kind prefix, so
 * setDeviceKind and refreshIl8n work together. refreshIl8n stores the translation table and
 * reapplies the kind, while setDeviceKind uses the stored table if there is one and English text
 * otherwise. Callers fill values through the setters or setDevice and reset them with emptyData.
 */
package com.brirovia.ite.device.form;

import com.brirovia.form.GroupBox;
import com.brirovia.form.il8nStr;
import com.brirovia.ite.device.ITESearchedDevice;

import javax.swing.JLabel;

public class DeviceInfoPanel extends GroupBox {
	private static final long serialVersionUID = 1L;

	/**
	 * Stays null until refreshIl8n receives a non-null table; setDeviceKind checks it to choose
	 * translated or English text.
	 */
	private il8nStr il8n;

	public static final String EMPTY_VALUE = "-----";
	/**
	 * With the default empty kind, a refreshIl8n call sets the caption to a leading space followed
	 * by the translated "Device Info".
	 */
	private String deviceKind = "";
	public JLabel lbDeviceName;
	public JLabel lbDeviceNameValue;
	public JLabel lbDeviceIP;
	public JLabel lbDeviceIPValue;
	public JLabel lbLanStatus;
	public JLabel lbLanStatusValue;
	public JLabel lbVideoLock;
	public JLabel lbVideoLockValue;
	public JLabel lbHdcp;
	public JLabel lbHdcpValue;
	public JLabel lbVersion;
	public JLabel lbVersionValue;

	public DeviceInfoPanel() {
		add(lbDeviceName = new JLabel("Device Name:"));
		add(lbDeviceNameValue = new JLabel(EMPTY_VALUE));
		add(lbDeviceIP = new JLabel("Device IP:"));
		add(lbDeviceIPValue = new JLabel(EMPTY_VALUE));
		add(lbLanStatus = new JLabel("Lan Status:"));
		add(lbLanStatusValue = new JLabel(EMPTY_VALUE));
		add(lbVideoLock = new JLabel("Video Lock:"));
		add(lbVideoLockValue = new JLabel(EMPTY_VALUE));
		add(lbHdcp = new JLabel("HDCP:"));
		add(lbHdcpValue = new JLabel(EMPTY_VALUE));
		add(lbVersion = new JLabel("Version:"));
		add(lbVersionValue = new JLabel(EMPTY_VALUE));
	}

	public DeviceInfoPanel(String deviceKind) {
		this();

		setDeviceKind(deviceKind);
	}

	public String getDeviceKind() {
		return deviceKind;
	}

	public void setDeviceKind(String deviceKind) {
		this.deviceKind = deviceKind;
		if (il8n != null) {
			// For kind "TX" with no table, the caption becomes "TX Device Info" and the version
			// label "TX Version:".
			setCaption(deviceKind + " " + il8n.getString("DeviceInfo", "Device Info"));
			lbVersion.setText(deviceKind + " " + il8n.getString("Version", "Version") + ":");
		} else {
			setCaption(deviceKind + " " + "Device Info");
			lbVersion.setText(deviceKind + " " + "Version" + ":");
		}
	}

	public void setDeviceName(String deviceName) {
		lbDeviceNameValue.setText(deviceName);
	}

	public void setDeviceIP(String deviceIP) {
		lbDeviceIPValue.setText(deviceIP);
	}

	public void setLanStatus(String lanStatus) {
		lbLanStatusValue.setText(lanStatus);
	}

	public void setVideoLock(String videoLock) {
		lbVideoLockValue.setText(videoLock);
	}

	public void setHdcp(String hdcp) {
		lbHdcpValue.setText(hdcp);
	}

	public void setVersion(String version) {
		lbVersionValue.setText(version);
	}

	/**
	 * Fills only the name and IP; status, lock, HDCP and version keep their previous text.
	 */
	public void setDevice(ITESearchedDevice device) {
		setDeviceName(device.getDeviceName());
		setDeviceIP(device.getIp());
	}

	public void emptyData() {
		lbDeviceNameValue.setText(EMPTY_VALUE);
		lbDeviceIPValue.setText(EMPTY_VALUE);
		lbLanStatusValue.setText(EMPTY_VALUE);
		lbVideoLockValue.setText(EMPTY_VALUE);
		lbHdcpValue.setText(EMPTY_VALUE);
		lbVersionValue.setText(EMPTY_VALUE);
	}

	public void refreshIl8n(il8nStr il8n) {
		if (il8n == null) {
			return;
		}

		this.il8n = il8n;
		lbDeviceName.setText(il8n.getString("DeviceName", "Device Name") + ":");
		lbDeviceIP.setText(il8n.getString("DeviceIP", "Device IP") + ":");
		lbLanStatus.setText(il8n.getString("LanStatus", "Lan Status") + ":");
		lbVideoLock.setText(il8n.getString("VideoLock", "Video Lock") + ":");
		lbHdcp.setText(il8n.getString("HDCP", "HDCP") + ":");

		// The lines above skip the caption and version label; reapplying the stored kind is what
		// translates them.
		setDeviceKind(deviceKind);
	}

}
