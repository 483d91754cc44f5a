/*
 * Adapts a check box list to hold device objects, labelling each entry with the device's name and
 * passing a refresh flag through to the inherited item methods. The overloads without the flag
 * always refresh at once.
 */
package com.brirovia.ite.form;

import com.brirovia.form.CheckBoxList;
import com.brirovia.form.CheckBoxListEntry;
import com.brirovia.ite.data.BaseDevice;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CheckBoxListDevice extends CheckBoxList {
	private static final long serialVersionUID = 1L;
	/* Logger */
	public static final Logger LOGGER = LoggerFactory.getLogger(CheckBoxListDevice.class.getName());

	public CheckBoxListDevice() {
		super();
	}

	public void clearDevice(boolean isRefresh) {
		clearItems(isRefresh);
	}

	public void clearDevice() {
		clearDevice(true);
	}

	/**
	 * Reads the entry straight from the inherited model and casts its value. The index must
	 * therefore be in range, and the entry must have been stored as a device, as the add and
	 * insert methods here do.
	 */
	public BaseDevice getIndexObjectDevice(int index) {
		CheckBoxListEntry entry = (CheckBoxListEntry) model.getElementAt(index);
		return (BaseDevice) entry.getValue();
	}

	/**
	 * A null device is rejected with false before its name is read. Otherwise the result is
	 * whatever the inherited insert reports.
	 */
	public boolean insertDevice(BaseDevice dev, int inPos, boolean isChecked, boolean isRefresh) {
		if (dev == null)
			return false;
		return insertItem(dev, inPos, isChecked, dev.getDeviceName(), isRefresh);
	}

	public boolean addDevice(BaseDevice dev, boolean isChecked, boolean isRefresh) {
		if (dev == null)
			return false;
		return addItem(dev, isChecked, dev.getDeviceName(), isRefresh);
	}

	public boolean addDevice(BaseDevice dev, boolean isChecked) {
		return addDevice(dev, isChecked, true);
	}

	public void removeDevice(BaseDevice dev, boolean isRefresh) {
		removeItem(dev, isRefresh);
	}

	public void removeDevice(BaseDevice dev) {
		removeDevice(dev, true);
	}

}
