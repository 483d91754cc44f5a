/*
 * Group box holding both Rx parameter setup pages. It passes device data, emptying and language
 * refreshes to each page in order, first page then second.
 */
package com.brirovia.ite.rx.form;

import com.brirovia.form.GroupBox;
import com.brirovia.form.il8nStr;
import com.brirovia.ite.device.ITESearchedDevice;

public class RxParamSetupPanel extends GroupBox {
	private static final long serialVersionUID = 1L;

	public RxParamSetup1Panel paramSetup1Panel;
	public RxParamSetup2Panel paramSetup2Panel;

	public RxParamSetupPanel() {
		super();

		add(paramSetup1Panel = new RxParamSetup1Panel());
		add(paramSetup2Panel = new RxParamSetup2Panel());
	}

	public RxParamSetupPanel(String caption) {
		this();
		// this() adds both pages before the caption is set; the no-argument form leaves the
		// caption unset.
		setCaption(caption);
	}

	@Deprecated
	public void setDevice(ITESearchedDevice dev) {
		paramSetup1Panel.setDevice(dev);
		paramSetup2Panel.setDevice(dev);
	}

	public void emptyData() {
		paramSetup1Panel.emptyData();
		paramSetup2Panel.emptyData();
	}

	public void refreshIl8n(il8nStr sl) {
		if (sl == null) {
			return;
		}

		paramSetup1Panel.refreshIl8n(sl);
		paramSetup2Panel.refreshIl8n(sl);
	}

}
