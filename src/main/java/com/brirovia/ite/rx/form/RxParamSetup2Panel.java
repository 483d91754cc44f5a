/*
 * Second page of the Rx parameter setup: the Rx misc setup group with the button panel below it.
 * Device data and emptying go to the misc group, and language refreshes go to both panels.
 */
package com.brirovia.ite.rx.form;

import com.brirovia.form.il8nStr;
import com.brirovia.ite.device.ITESearchedDevice;
import com.brirovia.ite.device.form.ParamSetup2ButtonPanel;
import com.brirovia.utility.StrUtil;

import javax.swing.JPanel;

public class RxParamSetup2Panel extends JPanel {
	private static final long serialVersionUID = 1L;

	public RxMiscSetupPanel miscSetupPanel;
	public ParamSetup2ButtonPanel paramSetup2ButtonPanel;

	public RxParamSetup2Panel() {
		super();

		add(miscSetupPanel = new RxMiscSetupPanel("Misc Setup"));
		add(paramSetup2ButtonPanel = new ParamSetup2ButtonPanel());
	}

	public void setDevice(ITESearchedDevice dev) {
		// Only group ID and device name come from the searched device, through the base misc
		// panel's setDevice.
		miscSetupPanel.setDevice(dev);
	}

	public void emptyData() {
		miscSetupPanel.emptyData();
	}

	public void refreshIl8n(il8nStr sl) {
		if (sl == null) {
			return;
		}

		if (!StrUtil.isEmpty(miscSetupPanel.getCaption())) {
			miscSetupPanel.setCaption(sl.getString("MiscSetup", "Misc Setup"));
		}
		miscSetupPanel.refreshIl8n(sl);

		paramSetup2ButtonPanel.refreshIl8n(sl);
	}

}
