/*
 * Builds the editing box for a transmit group: a DataIdNameSetPanel captioned "Group" plus a
 * TxGroupRxDevicePanel for TX and RX devices. The constructor adds both children and then gives
 * each a grid-bag layout, and refreshIl8n passes the translations down to both.
 */
package com.brirovia.ite.txgroup.form;

import com.brirovia.form.DataIdNameSetPanel;
import com.brirovia.form.GroupBox;
import com.brirovia.form.arrange.ThreeRowsGridBag;
import com.brirovia.form.il8nStr;
import com.brirovia.ite.device.form.arrange.DataIdNameSetGridBag;

public class TxGroupPanel extends GroupBox
{
	private static final long serialVersionUID = 1L;

	public DataIdNameSetPanel dataIdNameSetPanel;
    public TxGroupRxDevicePanel txGroupRxDevicePanel;

    public TxGroupPanel()
    {
        super();
        add(dataIdNameSetPanel=new DataIdNameSetPanel("Group"));
        add(txGroupRxDevicePanel=new TxGroupRxDevicePanel());

        dataIdNameSetPanel.setLayout(new DataIdNameSetGridBag(dataIdNameSetPanel));
        // The three panels handed to ThreeRowsGridBag already exist here, because
        // TxGroupRxDevicePanel creates them in its own constructor.
        txGroupRxDevicePanel.setLayout(new ThreeRowsGridBag(
                txGroupRxDevicePanel.txDeviceSelectPanel,
                txGroupRxDevicePanel.rxDevicesCheckPanel,
                txGroupRxDevicePanel.deviceButtonPanel
                ));
    }

    public void refreshIl8n(il8nStr il8n)
    {
        // With no translation source, every caption stays as it was.
        if(il8n==null)
        {
            return;
        }

        // The list caption is set here, before the child panel runs its own refresh.
        dataIdNameSetPanel.listPanel.setCaption(il8n.getString("Group", "Group"));
        dataIdNameSetPanel.refreshIl8n(il8n);
        txGroupRxDevicePanel.refreshIl8n(il8n);
    }

}
