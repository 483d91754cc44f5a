/*
 * Combines the receive-device table and its buttons with a DataIdNameSetPanel for Situation names,
 * gives each its own grid-bag layout, and forwards language changes to both.
 */
package com.brirovia.ite.situation.form;

import com.brirovia.form.DataIdNameSetPanel;
import com.brirovia.form.GroupBox;
import com.brirovia.form.arrange.TwoRowsGridBag;
import com.brirovia.form.il8nStr;
import com.brirovia.ite.device.form.arrange.DataIdNameSetGridBag;

public class SituationPanel extends GroupBox {
	private static final long serialVersionUID = 1L;

	public SituationRxDevicePanel situationRxDevicePanel;
	public DataIdNameSetPanel situationSetPanel;

	public SituationPanel(){
		super();

		add(situationRxDevicePanel = new SituationRxDevicePanel());
		// Hides the table's second column by giving it zero width; its data stays in the model.
		situationRxDevicePanel.broadcastRxDeviceTablePanel.hideColumn(1);
		add(situationSetPanel = new DataIdNameSetPanel("Situation"));

		situationRxDevicePanel.setLayout(new TwoRowsGridBag(situationRxDevicePanel.broadcastRxDeviceTablePanel, situationRxDevicePanel.situationDeviceButtonPanel));
		situationSetPanel.setLayout(new DataIdNameSetGridBag(situationSetPanel));
	}

	public void refreshIl8n(il8nStr il8n){
		if(il8n == null){
			return;
		}
		situationRxDevicePanel.refreshIl8n(il8n);

		// The list caption is set from the "Situation" key, with the same word as fallback, before
		// the set panel translates its own parts.
		situationSetPanel.listPanel.setCaption(il8n.getString("Situation", "Situation"));
		situationSetPanel.refreshIl8n(il8n);
	}

}
