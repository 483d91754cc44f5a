/*
 * Holds editable IP, netmask and gateway fields plus a DHCP box in a captioned group, and copies
 * their values onto a device model after a set command reports success. A caller fills the fields
 * through the setters or setDevice and sends commands elsewhere. It then passes each reply to
 * CommandResult2Device, which drops get commands and failed results before doCommandResult2Device
 * writes the matching values. refreshIl8n relabels the group from a translation table.
 */
package com.brirovia.ite.device.form;

import com.brirovia.form.GroupBox;
import com.brirovia.form.IPV4TextField;
import com.brirovia.form.il8nStr;
import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.ite.device.ITEDevice;
import com.brirovia.ite.device.ITESearchedDevice;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceIPSetupPanel extends GroupBox {
	private static final long serialVersionUID = 1L;
	public static final Logger LOGGER = LoggerFactory.getLogger(DeviceIPSetupPanel.class.getName());

	public JLabel lbIp;
	public IPV4TextField txIp;
	public JLabel lbNetmask;
	public IPV4TextField txNetmask;
	public JLabel lbGateway;
	public IPV4TextField txGateway;
	public JLabel lbDhcp;
	public JCheckBox cboxDhcp;

	public DeviceIPSetupPanel() {
		this.setCaption("IP Setup");

		add(lbIp = new JLabel("IP:"));
		add(lbNetmask = new JLabel("Netmask:"));
		add(lbGateway = new JLabel("Gateway:"));

		add(txIp = new IPV4TextField());
		add(txNetmask = new IPV4TextField());
		add(txGateway = new IPV4TextField());

		add(lbDhcp = new JLabel("DHCP:"));
		add(cboxDhcp = new JCheckBox("On"));

	}

	public String getIp() {
		return txIp.getText();
	}

	public void setIp(String ip) {
		txIp.setText(ip);
	}

	public String getNetmask() {
		return txNetmask.getText();
	}

	public void setNetmask(String netmask) {
		txNetmask.setText(netmask);
	}

	public String getGateway() {
		return txGateway.getText();
	}

	public void setGateway(String gateway) {
		txGateway.setText(gateway);
	}

	public boolean getDhcp() {
		return cboxDhcp.isSelected();
	}

	public void setDhcp(boolean dhcp) {
		cboxDhcp.setSelected(dhcp);
	}

	/**
	 * Only the IP is filled from the searched device; netmask, gateway and DHCP keep whatever they
	 * held.
	 */
	public void setDevice(ITESearchedDevice device) {
		setIp(device.getIp());
	}

	/**
	 * Clears the three address fields but leaves the DHCP box as it is.
	 */
	public void emptyData() {
		txIp.setIp("");
		txNetmask.setIp("");
		txGateway.setIp("");
	}

	/**
	 * The DHCP set copies the DHCP box and the IP set copies all three static address fields. Any
	 * other id leaves the device untouched. For those two the device must be non-null.
	 */
	protected void doCommandResult2Device(CommandPayloads cmd, ITEDevice device) {
		switch (cmd.getCommandId()) {
			// DHCP setting
			case CommandPayloads.COMMAND_SET_DHCP_MODE: {
				device.setDhcp(getDhcp());
			}
			break;
			// static IP setting
			case CommandPayloads.COMMAND_SET_IP_ADDRESS: {
				device.setStaticIp(getIp());
				device.setStaticNetmask(getNetmask());
				device.setStaticGateway(getGateway());
			}
			break;
			default:
				break;
		}
	}

	public void CommandResult2Device(CommandPayloads cmd, ITEDevice device) {
		if (cmd == null) {
			return;
		}

		// Get replies only read values, and a failed set must leave the model unchanged, so both
		// are skipped here.
		if (!cmd.isGetCommand() && cmd.command_result()) {
			doCommandResult2Device(cmd, device);
		}
	}

	public void refreshIl8n(il8nStr il8n) {
		if (il8n == null) {
			return;
		}

		// Each lookup passes the constructor's English text as its second argument, and each field
		// label then gets a colon appended.
		this.setCaption(il8n.getString("IPSetup", "IP Setup"));
		lbIp.setText(il8n.getString("IP", "IP") + ":");
		lbNetmask.setText(il8n.getString("Netmask", "Netmask") + ":");
		lbGateway.setText(il8n.getString("Gateway", "Gateway") + ":");
		lbDhcp.setText(il8n.getString("DHCP", "DHCP") + ":");
		cboxDhcp.setText(il8n.getString("On", "On"));

	}
}
