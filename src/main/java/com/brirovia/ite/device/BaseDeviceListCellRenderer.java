/*
 * Lists BaseDevice values by device name and leaves colours and focus to the default renderer.
 */
package com.brirovia.ite.device;

import com.brirovia.ite.data.BaseDevice;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows a BaseDevice by its device name.
 */
public class BaseDeviceListCellRenderer extends DefaultListCellRenderer {
	private static final long serialVersionUID = 1L;

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		// Any other value, null included, shows as empty text, and a null device name shows empty
		// too.
		String text = value instanceof BaseDevice ? ((BaseDevice) value).getDeviceName() : "";
		return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
	}
}
