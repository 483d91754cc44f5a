/*
 * Group box of settings shared by Tx and Rx devices: UART baud rate, group ID, streaming mode, MAC
 * address and device name, each in its own captioned sub-panel. The getters and setters pass
 * values to and from those sub-panels, and setDevice fills the two fields a search result carries.
 * CommandResult2Device copies the panel's current value into the device model once a set command
 * reports success. Subclasses extend doCommandResult2Device and call this version first.
 */
package com.brirovia.ite.rx.form;

import com.brirovia.form.GroupBox;
import com.brirovia.form.il8nStr;
import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.ite.device.ITEDevice;
import com.brirovia.ite.device.ITESearchedDevice;
import com.brirovia.ite.device.StreamingMode;
import com.brirovia.ite.device.form.arrange.MiscGridBag;
import com.brirovia.ite.device.misc.form.DeviceNamePanel;
import com.brirovia.ite.device.misc.form.GroupIdPanel;
import com.brirovia.ite.device.misc.form.MacAddressPanel;
import com.brirovia.ite.device.misc.form.StreamingModePanel;
import com.brirovia.ite.device.misc.form.UartBaudratePanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TxRxMiscSetupPanel extends GroupBox {
	private static final long serialVersionUID = 1L;
	public static final Logger LOGGER = LoggerFactory.getLogger(TxRxMiscSetupPanel.class.getName());

	public UartBaudratePanel uartBaudratePanel;
	public GroupIdPanel groupIdPanel;
	public StreamingModePanel streamingModePanel;
	public MacAddressPanel macAddressPanel;
	public DeviceNamePanel deviceNamePanel;

	public TxRxMiscSetupPanel() {
		super();

		add(uartBaudratePanel = new UartBaudratePanel("Uart Baudrate"));
		add(groupIdPanel = new GroupIdPanel("Group ID"));
		add(streamingModePanel = new StreamingModePanel("Streaming Mode"));
		add(macAddressPanel = new MacAddressPanel("MAC Address"));
		add(deviceNamePanel = new DeviceNamePanel("Device Name"));

		// Each sub-panel is laid out by a MiscGridBag built around its input control, and the
		// layout is set after the panel has been added.
		uartBaudratePanel.setLayout(new MiscGridBag(uartBaudratePanel.cbUartBaudrate));
		groupIdPanel.setLayout(new MiscGridBag(groupIdPanel.txGroup));
		streamingModePanel.setLayout(new MiscGridBag(streamingModePanel.cbStreamingMode));
		macAddressPanel.setLayout(new MiscGridBag(macAddressPanel.txMacAddress));
		deviceNamePanel.setLayout(new MiscGridBag(deviceNamePanel.txDeviceName));
	}

	public TxRxMiscSetupPanel(String caption) {
		this();
		setCaption(caption);
	}

	public int getUartBaudrate() {
		return uartBaudratePanel.getUartBaudrate();
	}

	public void setUartBaudrate(int uartBaudrate) {
		uartBaudratePanel.setUartBaudrate(uartBaudrate);
	}

	public short getGroupId() {
		return groupIdPanel.getGroupId();
	}

	public void setGroupId(short groupId) {
		groupIdPanel.setGroupId(groupId);
	}

	public StreamingMode getStreamingMode() {
		return streamingModePanel.getStreamingMode();
	}

	public void setStreamingMode(StreamingMode streamingMode) {
		streamingModePanel.setStreamingMode(streamingMode);
	}

	public String getMacAddress() {
		return macAddressPanel.getMacAddress();
	}

	public void setMacAddress(String macAddress) {
		macAddressPanel.setMacAddress(macAddress);
	}

	public String getDeviceName() {
		return deviceNamePanel.getDeviceName();
	}

	public void setDeviceName(String deviceName) {
		deviceNamePanel.setDeviceName(deviceName);
	}

	public void setDevice(ITESearchedDevice dev) {
		// Baud rate, streaming mode and MAC address are not taken from the searched device, so
		// they keep whatever the panels showed before.
		groupIdPanel.setGroupId(dev.getGroupId());
		deviceNamePanel.setDeviceName(dev.getDeviceName());
	}

	public void emptyData() {
		// Only group ID, MAC address and device name are cleared; baud rate and streaming mode
		// keep their current selection.
		groupIdPanel.emptyData();
		macAddressPanel.emptyData();
		deviceNamePanel.emptyData();
	}

	// copies the value just written to the device back into the device model
	protected void doCommandResult2Device(CommandPayloads cmd, ITEDevice dev) {
		// Each case reads the value back from this panel, not from the command payload, so the
		// model gets what the panel shows when the result arrives. Commands not listed fall
		// through to default and change nothing.
		switch (cmd.getCommandId()) {

		case CommandPayloads.COMMAND_SET_UART_BAUD_RATE:
			dev.setUartBaudrate(getUartBaudrate());
			break;

		case CommandPayloads.COMMAND_SET_GROUP_ID:
			dev.setGroupId(getGroupId());
			break;

		case CommandPayloads.COMMAND_SET_STREAMING_MODE:
			dev.setStreamingMode(getStreamingMode());
			break;

		case CommandPayloads.COMMAND_SET_MAC_ADDRESS:
			dev.setMacAddress(getMacAddress());
			break;

		case CommandPayloads.COMMAND_SET_DEVICE_NAME:
			dev.setDeviceName(getDeviceName());
			break;

		default:
			break;

		}
	}

	public void CommandResult2Device(CommandPayloads cmd, ITEDevice dev) {
		// A null command, a get command or a failed set command returns without touching dev. For
		// example, a successful COMMAND_SET_GROUP_ID result passes every check and stores
		// getGroupId() in dev.
		if (cmd == null) {
			return;
		}

		if (cmd.isGetCommand()) {
			return;
		}

		if (cmd.command_result()) {
			doCommandResult2Device(cmd, dev);
		}
	}

	public void refreshIl8n(il8nStr sl) {
		if (sl == null) {
			return;
		}

		// Captions are set unconditionally, with the English text passed as the default string for
		// each key.
		uartBaudratePanel.setCaption(sl.getString("UartBaudrate", "Uart Baudrate"));
		groupIdPanel.setCaption(sl.getString("GroupID", "Group ID"));
		streamingModePanel.setCaption(sl.getString("StreamingMode", "Streaming Mode"));
		macAddressPanel.setCaption(sl.getString("MACAddress", "MAC Address"));
		deviceNamePanel.setCaption(sl.getString("DeviceName", "Device Name"));

	}

}
