/*
 * Presents a scrollable checkbox list of devices inside a group captioned with the device type. It
 * forwards list operations (insert, add, remove, clear, reading items and checked items, change
 * notification) to the CheckBoxListDevice it owns. The caption appears only after refreshIl8n has
 * supplied a table, and setDeviceType then reuses the stored table to retitle the group.
 */
package com.brirovia.ite.device.form;

import com.brirovia.form.GroupBox;
import com.brirovia.form.il8nStr;
import com.brirovia.ite.data.BaseDevice;
import com.brirovia.ite.device.DeviceType;
import com.brirovia.ite.device.form.arrange.DeviceSelectGridBag;
import com.brirovia.ite.form.CheckBoxListDevice;
import com.brirovia.ite.situation.form.active.IDataChanged;

import java.awt.Dimension;
import java.util.List;

import javax.swing.JScrollPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DevicesCheckPanel extends GroupBox {
	private static final long serialVersionUID = 1L;
	public static final Logger LOGGER = LoggerFactory.getLogger(DevicesCheckPanel.class.getName());
	private il8nStr il8n;
	private DeviceType deviceType = DeviceType.TX;

	/**
	 * Created once with the panel and exposed through getCheckBoxListDevice, so callers and this
	 * panel act on the same list.
	 */
	private CheckBoxListDevice devicesCheckList = new CheckBoxListDevice();
	public JScrollPane sp;

	public DevicesCheckPanel() {

		add(sp = new JScrollPane(devicesCheckList));
		// Asks for a 400 by 400 pixel area for the scroll pane, however many devices are listed.
		sp.setPreferredSize(new Dimension(400, 400));

		setLayout(new DeviceSelectGridBag(sp));
	}

	public DevicesCheckPanel(DeviceType deviceType) {
		this();
		setDeviceType(deviceType);
	}

	public DeviceType getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(DeviceType deviceType) {
		this.deviceType = deviceType;
		refreshIl8n(il8n);
	}

	public CheckBoxListDevice getCheckBoxListDevice() {
		return devicesCheckList;
	}

	public void setDataChanged(boolean data_changed) {
		devicesCheckList.setDataChanged(data_changed);
	}

	public void addDataChangedNotify(IDataChanged iDataChanged) {
		devicesCheckList.addDataChangedNotify(iDataChanged);
	}

	public List<?> getListItems() {
		return devicesCheckList.getListItems();
	}

	public List getCheckedItems() {
		return devicesCheckList.getCheckedItems();
	}

	public void refresh() {
		devicesCheckList.refresh();
	}

	public boolean insertDevice(BaseDevice device, int inPos, boolean selected, boolean refresh) {
		return devicesCheckList.insertDevice(device, inPos, selected, refresh);
	}

	public boolean addDevice(BaseDevice device, boolean selected, boolean refresh) {
		return devicesCheckList.addDevice(device, selected, refresh);
	}

	/**
	 * The shorter add, remove and clear overloads pass true for refresh, so the list refreshes
	 * after each call. For many changes in a row, pass false and call refresh once at the end.
	 */
	public boolean addDevice(BaseDevice device, boolean selected) {
		return addDevice(device, selected, true);
	}

	public void removeDevice(BaseDevice device, boolean refresh) {
		devicesCheckList.removeDevice(device, refresh);
	}

	public void removeDevice(BaseDevice device) {
		removeDevice(device, true);
	}

	public void clearDevice(boolean refresh) {
		devicesCheckList.clearDevice(refresh);
	}

	public void clearDevice() {
		clearDevice(true);
	}

	public BaseDevice getIndexObject(int index) {
		return devicesCheckList.getIndexObjectDevice(index);
	}

	public void refreshIl8n(il8nStr il8n) {
		if (il8n == null) {
			return;
		}

		this.il8n = il8n;

		setCaption(deviceType + " " + il8n.getString("DeviceSelection", "Device Selection"));
	}
}
