/*
 * First page of the Rx parameter setup, holding the device IP setup panel and the display setup
 * group. Device data, emptying and language refreshes are passed on to these two panels.
 */
package com.brirovia.ite.rx.form;

import com.brirovia.form.il8nStr;
import com.brirovia.ite.device.ITESearchedDevice;
import com.brirovia.ite.device.form.DeviceIPSetupPanel;
import com.brirovia.ite.rx.display.form.DisplaySetupPanel;

import javax.swing.JPanel;

public class RxParamSetup1Panel extends JPanel {
	private static final long serialVersionUID = 1L;

	public DeviceIPSetupPanel deviceIPSetupPanel;
	public DisplaySetupPanel displaySetupPanel;

	public RxParamSetup1Panel() {
		super();

		add(deviceIPSetupPanel = new DeviceIPSetupPanel());
		add(displaySetupPanel = new DisplaySetupPanel("Display Setup"));
	}

	@Deprecated
	public void setDevice(ITESearchedDevice dev) {
		deviceIPSetupPanel.setDevice(dev);
		displaySetupPanel.setDevice(dev);
	}

	public void emptyData() {
		// Only the IP setup panel is cleared here; the display setup panel keeps its values.
		deviceIPSetupPanel.emptyData();
	}

	public void refreshIl8n(il8nStr sl) {
		if (sl == null) {
			return;
		}

		deviceIPSetupPanel.refreshIl8n(sl);
		// Unlike the other panels, this one sets the display setup caption even when it is empty.
		displaySetupPanel.setCaption(sl.getString("DisplaySetup", "Display Setup"));
		displaySetupPanel.refreshIl8n(sl);
	}

}
