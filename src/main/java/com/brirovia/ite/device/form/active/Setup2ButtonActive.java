/*
 * Wires four buttons (update, reboot, firmware upgrade, factory reset) to the device picked in the
 * selection panel. Each listener reads the selected device, returns quietly when none is selected,
 * and hands the device to a protected do-method that a subclass can override. Update compares the
 * IP and misc panels with the device object field by field and sends a set command only for the
 * fields that differ. It then writes each new value into the device, so a second press with no
 * edits sends nothing. Reboot and factory reset each send a single command.
 */
package com.brirovia.ite.device.form.active;

import com.brirovia.ite.ITE;
import com.brirovia.ite.command.CommandFactoryReset;
import com.brirovia.ite.command.CommandReboot;
import com.brirovia.ite.command.CommandSetDeviceName;
import com.brirovia.ite.command.CommandSetDhcpMode;
import com.brirovia.ite.command.CommandSetGroupId;
import com.brirovia.ite.command.CommandSetIPAddress;
import com.brirovia.ite.command.CommandSetMacAddress;
import com.brirovia.ite.command.CommandSetStreamingMode;
import com.brirovia.ite.command.CommandSetUartBaudrate;
import com.brirovia.ite.device.ITEDevice;
import com.brirovia.ite.device.StreamingMode;
import com.brirovia.ite.device.form.DeviceIPSetupPanel;
import com.brirovia.ite.device.form.DeviceSelectPanel;
import com.brirovia.ite.device.form.ParamSetup2ButtonPanel;
import com.brirovia.ite.rx.form.TxRxMiscSetupPanel;
import com.brirovia.utility.StrUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Setup2ButtonActive {
	public static final Logger LOGGER = LoggerFactory.getLogger(Setup2ButtonActive.class.getName());
	
	public ITE ite;
	public DeviceSelectPanel deviceSelectPanel;
	public DeviceIPSetupPanel deviceIPSetupPanel;	
	public TxRxMiscSetupPanel miscSetupPanel;
	public ParamSetup2ButtonPanel btnPanel;
	
	public Setup2ButtonActive(ITE ite, DeviceSelectPanel deviceSelectPanel, DeviceIPSetupPanel deviceIPSetupPanel, TxRxMiscSetupPanel miscSetupPanel, ParamSetup2ButtonPanel btnPanel) {
		this.ite = ite;
		this.deviceSelectPanel = deviceSelectPanel;
		this.deviceIPSetupPanel = deviceIPSetupPanel;
		this.miscSetupPanel = miscSetupPanel;
		this.btnPanel = btnPanel;
		
		// The listener fields are assigned by their initializers before the constructor body runs,
		// so they are non-null when handed to the panel here.
		this.btnPanel.setButtonAction(actionListenerUpdate, actionListenerReboot, actionListenerFirmwareUpgrade, actionListenerFactoryReset);
	}
	
	protected void doUpdate(ITEDevice oldDevice) {
		LOGGER.trace("Setup2ButtonActive doUpdate, oldDevice" + oldDevice);

		// Static addresses are checked only when DHCP is off. A change to any one of ip, netmask
		// or gateway sends all three together, including any left empty.
		if (!deviceIPSetupPanel.getDhcp()) {
			if ((!StrUtil.isEmpty(deviceIPSetupPanel.getIp()) && !deviceIPSetupPanel.getIp().equals(oldDevice.getStaticIp())) ||
				(!StrUtil.isEmpty(deviceIPSetupPanel.getNetmask()) && !deviceIPSetupPanel.getNetmask().equals(oldDevice.getStaticNetmask())) ||
				(!StrUtil.isEmpty(deviceIPSetupPanel.getGateway()) && !deviceIPSetupPanel.getGateway().equals(oldDevice.getStaticGateway())))
			{
				ite.sendCommand(oldDevice, CommandSetIPAddress.create_command(deviceIPSetupPanel.getIp(), deviceIPSetupPanel.getNetmask(), deviceIPSetupPanel.getGateway()));
				oldDevice.setStaticIp(deviceIPSetupPanel.getIp());
				oldDevice.setStaticNetmask(deviceIPSetupPanel.getNetmask());
				oldDevice.setStaticGateway(deviceIPSetupPanel.getGateway());
			}
		}
		// Runs after the static address step, so turning DHCP off while entering new addresses
		// sends the address command before the DHCP mode command.
		if (deviceIPSetupPanel.getDhcp() != oldDevice.isDhcp()) {
			ite.sendCommand(oldDevice, CommandSetDhcpMode.create_command(deviceIPSetupPanel.getDhcp()));
			oldDevice.setDhcp(deviceIPSetupPanel.getDhcp());
		}
		
		int uartBaudrate = miscSetupPanel.getUartBaudrate();
		// A baud rate of zero or less counts as unset and sends nothing. The group id below
		// follows the same rule.
		if (uartBaudrate > 0 && uartBaudrate != oldDevice.getUartBaudrate()) {
			ite.sendCommand(oldDevice, CommandSetUartBaudrate.create_command(uartBaudrate));
			oldDevice.setUartBaudrate(uartBaudrate);
		}
		
		short groupId = miscSetupPanel.getGroupId();
		if (groupId > 0 && groupId != oldDevice.getGroupId()) {
			ite.sendCommand(oldDevice, CommandSetGroupId.create_command(groupId));
			oldDevice.setGroupId(groupId);
		}
		
		StreamingMode sm = miscSetupPanel.getStreamingMode();
		// Has no unset check, so any difference between the panel and the device sends a command.
		if (sm != oldDevice.getStreamingMode()) {
			ite.sendCommand(oldDevice, CommandSetStreamingMode.create_command(sm));
			oldDevice.setStreamingMode(sm);
		}
		
		String mac = miscSetupPanel.getMacAddress();
		// An empty string counts as unset. Otherwise equals is case-sensitive, so the same address
		// typed in a different letter case is sent as a change.
		if (!StrUtil.isEmpty(mac) && !mac.equals(oldDevice.getMacAddress())) {
			ite.sendCommand(oldDevice, CommandSetMacAddress.create_command(mac));
			oldDevice.setMacAddress(mac);
		}
		
		String deviceName = miscSetupPanel.getDeviceName();
		if (!StrUtil.isEmpty(deviceName) && !deviceName.equals(oldDevice.getDeviceName())) {
			ite.sendCommand(oldDevice, CommandSetDeviceName.create_command(deviceName));
			oldDevice.setDeviceName(deviceName);
		}
	}
	
	public ActionListener actionListenerUpdate = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
        	// The cast assumes the selected entry is an ITEDevice; any other type throws
        	// ClassCastException.
        	ITEDevice device = (ITEDevice)deviceSelectPanel.cbDevices.getSelectedDevice();
        	LOGGER.trace("actionListenerUpdate action deviceType:" + deviceSelectPanel.getDeviceType() + ", " + device);
			if (device == null) {
				return;
			}
			
			LOGGER.trace("before update device:" + device);
			doUpdate(device);
			LOGGER.trace("after update device: " + device);
        } 
    };
    
    protected void doReboot(ITEDevice device) {
		ite.sendCommand(device, CommandReboot.create_command());
	}
	
	public ActionListener actionListenerReboot = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
        	ITEDevice device = (ITEDevice)deviceSelectPanel.cbDevices.getSelectedDevice();
        	LOGGER.trace("actionListenerReboot action deviceType:" + deviceSelectPanel.getDeviceType() + ", device:" + device);
			if (device == null) {
				return;
			}
			
			doReboot(device);
        } 
    };
    
    protected void doFirmwareUpgrade(ITEDevice device) {
    	
    }
    
    public ActionListener actionListenerFirmwareUpgrade = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
        	ITEDevice device = (ITEDevice)deviceSelectPanel.cbDevices.getSelectedDevice();
        	LOGGER.trace("actionListenerReboot action deviceType:" + deviceSelectPanel.getDeviceType() + ", device:" + device);
			if (device == null) {
				return;
			}
			
			doFirmwareUpgrade(device);
        } 
    };
    
    /**
     * Sends the reset command at once, with no confirmation step in this class.
     */
    protected void doFactoryReset(ITEDevice device) {
    	ite.sendCommand(device, CommandFactoryReset.create_command());
    }
    
    public ActionListener actionListenerFactoryReset = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
        	ITEDevice device = (ITEDevice)deviceSelectPanel.cbDevices.getSelectedDevice();
        	LOGGER.trace("actionListenerFactoryReset action deviceType:" + deviceSelectPanel.getDeviceType() + ", device:" + device);
			if (device == null) {
				return;
			}
			
			doFactoryReset(device);
        } 
    };
}
