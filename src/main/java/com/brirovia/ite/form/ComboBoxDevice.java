/*
 * Keeps devices in a sorted combo box model shown with a device cell renderer, and adds, removes,
 * updates and selects entries by looking them up in that model. Each change method takes a refresh
 * flag, so batch work such as rebuilding from a list can skip repainting until the end.
 */
package com.brirovia.ite.form;

import com.brirovia.form.SortedComboBoxModel;
import com.brirovia.ite.data.BaseDevice;
import com.brirovia.ite.device.BaseDeviceListCellRenderer;

import java.util.List;

import javax.swing.JComboBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ComboBoxDevice extends JComboBox {
	private static final long serialVersionUID = 1L;
	/* Logger */
	public static final Logger LOGGER = LoggerFactory.getLogger(ComboBoxDevice.class.getName());

	protected SortedComboBoxModel model;

	public ComboBoxDevice() {
		model = new SortedComboBoxModel();
		setModel(model);
		setRenderer(new BaseDeviceListCellRenderer());
	}

	/**
	 * Sets the same model again and reapplies the look and feel so the view repaints after edits
	 * made directly on the model.
	 */
	public void refresh() {
		setModel(model);
		updateUI();
	}

	public int listCount() {
		return model.getSize();
	}

	/**
	 * Inserts only when the model holds no equal device, and returns true in just that case. The
	 * position is passed straight to the model.
	 */
	public boolean insertDevice(BaseDevice dev, int inPos, boolean isRefresh) {
		boolean isChanged = false;
		int index = model.getIndexOf(dev);

		if (index < 0) {
			model.insertElementAt((BaseDevice) dev, inPos);
			if (isRefresh)
				refresh();
			isChanged = true;
		}
		return isChanged;
	}

	public boolean addDevice(BaseDevice dev, boolean isRefresh) {
		boolean isChanged = false;
		int index = model.getIndexOf(dev);
		if (index < 0) {
			model.addElement(dev);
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
		model.removeElement(dev);
		if (isRefresh)
			refresh();
	}

	public void removeDevice(BaseDevice dev) {
		removeDevice(dev, true);
	}

	/**
	 * Copies the given device's fields into the stored entry with assign instead of replacing it,
	 * so the object already in the model keeps its identity. A device that is not found is
	 * ignored.
	 */
	public void updateDevice(BaseDevice dev, boolean isRefresh) {
		int index = model.getIndexOf(dev);
		if (index >= 0) {
			BaseDevice dstDevice = (BaseDevice) model.getElementAt(index);
			dstDevice.assign(dev);
			if (isRefresh) {
				refresh();
			}
		}
	}

	public void updateDevice(BaseDevice dev) {
		updateDevice(dev, true);
	}

	public void clearDevice(boolean isRefresh) {
		model.removeAllElements();
		if (isRefresh)
			refresh();
	}

	public void clearDevice() {
		clearDevice(true);
	}

	/**
	 * Clears and adds without refreshing, then refreshes once at the end. Devices repeated in the
	 * list are skipped by addDevice.
	 */
	public void refreshList(List<BaseDevice> list, boolean isRefresh) {
		clearDevice(false);
		for (BaseDevice t : list) {
			addDevice(t, false);
		}
		if (isRefresh)
			refresh();
	}

	public void refreshList(List<BaseDevice> list) {
		refreshList(list, true);
	}

	public BaseDevice getIndexObject(int index) {
		return (BaseDevice) model.getElementAt(index);
	}

	/**
	 * Returns null when nothing is selected instead of casting.
	 */
	public BaseDevice getSelectedDevice() {
		if (getSelectedIndex() < 0)
			return null;
		return (BaseDevice) getSelectedItem();
	}

	public void setSelectedFirstDevice() {
		if (getItemCount() > 0)
			setSelectedIndex(0);
	}

	/**
	 * Selects the only entry when exactly one device is listed and nothing is selected yet. With
	 * zero or several entries the selection is left alone.
	 */
	public void defaultFirstDevice() {
		if (listCount() == 1) {
			BaseDevice aDevice = getSelectedDevice();
			if (aDevice == null)
				setSelectedFirstDevice();
		}
	}

	public void setSelectedDevice(BaseDevice deviceId) {
		int index = model.getIndexOf(deviceId);
		if (index >= 0) {
			setSelectedIndex(index);
		}
	}

}
