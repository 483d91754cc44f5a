/*
 * Shows devices in a scrollable list inside a group box whose caption gives the device type and
 * count. The public vector holds the data; add and remove change it and then, if asked, refresh
 * pushes the vector into the list and resets the caption.
 */
package com.brirovia.ite.form;

import com.brirovia.form.GroupBox;
import com.brirovia.ite.data.BaseDevice;
import com.brirovia.ite.device.BaseDeviceListCellRenderer;
import com.brirovia.ite.device.DeviceType;

import java.util.Vector;

import javax.swing.JList;
import javax.swing.JScrollPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Deprecated
public class DeviceListPanel extends GroupBox {
	private static final long serialVersionUID = 1L;
	/* Logger */
	public static final Logger LOGGER = LoggerFactory.getLogger(DeviceListPanel.class.getName());

	/**
	 * Defaults to TX. setDeviceType does not refresh, so a new type appears in the caption only
	 * after the next refresh.
	 */
	private DeviceType deviceType = DeviceType.TX;
	public Vector<BaseDevice> vector = new Vector<BaseDevice>();
	public JList<BaseDevice> list = new JList<BaseDevice>(vector);
	public JScrollPane sp;

	public DeviceListPanel() {
		list.setCellRenderer(new BaseDeviceListCellRenderer());
		sp = new JScrollPane(list);
		add(sp);
		refresh();
	}

	public DeviceListPanel(DeviceType deviceType) {
		this();
		setDeviceType(deviceType);
	}

	public DeviceType getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(DeviceType devType) {
		deviceType = devType;
	}

	/**
	 * The caption is the type's text followed by " Device:" and the count; with two devices it
	 * ends in " Device:2".
	 */
	public void refresh() {
		setCaption(deviceType.toString() + " Device:" + vector.size());
		list.setListData(vector);
	}

	/**
	 * A device already in the vector, by equals, is skipped and false is returned; true comes only
	 * after adding.
	 */
	public boolean addDevice(BaseDevice dev, boolean isRefresh) {
		boolean isChanged = false;
		int index = vector.indexOf(dev);
		if (index < 0) {
			vector.add(dev);
			if (isRefresh)
				refresh();
			isChanged = true;
		}
		return isChanged;
	}

	public boolean addDevice(BaseDevice dev) {
		return addDevice(dev, true);
	}

	public void removeDevice(BaseDevice dev, boolean isRefresh) {
		int index = vector.indexOf(dev);
		if (index >= 0) {
			vector.remove(index);
			if (isRefresh)
				refresh();
		}
	}

	public void removeDevice(BaseDevice dev) {
		removeDevice(dev, true);
	}

	/**
	 * Always refreshes, unlike add and remove, which refresh only when asked.
	 */
	public void clear() {
		vector.clear();
		refresh();
	}

	public BaseDevice getIndexObject(int index) {
		return vector.get(index);
	}

	public BaseDevice getSelected() {
		return list.getSelectedValue();
	}
}
