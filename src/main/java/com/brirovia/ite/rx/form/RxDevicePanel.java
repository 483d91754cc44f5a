/*
 * Rx device page that combines a device selector, the Rx device info panel and the parameter setup
 * group. Emptying and language refreshes are passed down to these children.
 */
package com.brirovia.ite.rx.form;

import com.brirovia.form.il8nStr;
import com.brirovia.ite.device.DeviceType;
import com.brirovia.ite.device.form.DeviceSelectPanel;
import com.brirovia.utility.StrUtil;

import javax.swing.JPanel;

public class RxDevicePanel extends JPanel {

	private static final long serialVersionUID = 1L;

	public DeviceSelectPanel deviceSelectPanel;
	public RxDeviceInfoPanel deviceInfoPanel;
	public RxParamSetupPanel paramSetupPanel;

	public RxDevicePanel() {
		super();

		add(deviceSelectPanel = new DeviceSelectPanel(DeviceType.RX));
		add(deviceInfoPanel = new RxDeviceInfoPanel());
		add(paramSetupPanel = new RxParamSetupPanel("Parameter Setup"));
	}

	public void emptyData() {
		// The device selector is not emptied, so the chosen device stays selected while its shown
		// data is cleared.
		deviceInfoPanel.emptyData();
		paramSetupPanel.emptyData();
	}

	public void refreshIl8n(il8nStr sl) {
		if (sl == null) {
			return;
		}

		deviceSelectPanel.refreshIl8n(sl);
		deviceInfoPanel.refreshIl8n(sl);
		// A caption is replaced only when one is already set, so a setup panel built without a
		// caption stays without one.
		if (!StrUtil.isEmpty(paramSetupPanel.getCaption())) {
			paramSetupPanel.setCaption(sl.getString("ParameterSetup", "Parameter Setup"));
		}
		paramSetupPanel.refreshIl8n(sl);
	}

}
