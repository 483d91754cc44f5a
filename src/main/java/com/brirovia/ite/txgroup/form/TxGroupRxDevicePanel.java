/*
 * Holds a TX device chooser, an RX device check panel and a button panel in one box. Every add,
 * remove, update and clear method forwards to the chooser's cbDevices, so this class changes only
 * the TX side. Callers reach the RX panel and the buttons through the public fields. Overloads
 * that take a boolean pass the refresh flag through, and the shorter overloads leave that choice
 * to cbDevices.
 */
package com.brirovia.ite.txgroup.form;

import com.brirovia.form.GroupBox;
import com.brirovia.form.il8nStr;
import com.brirovia.ite.data.BaseDevice;
import com.brirovia.ite.device.DeviceType;
import com.brirovia.ite.device.form.DeviceSelectPanel;
import com.brirovia.ite.device.form.DevicesCheckPanel;
import com.brirovia.ite.situation.form.SituationDeviceButtonPanel;
import com.brirovia.ite.situation.form.arrange.SituationDeviceButtonGridBag;

public class TxGroupRxDevicePanel extends GroupBox
{
	private static final long serialVersionUID = 1L;

	public DeviceSelectPanel txDeviceSelectPanel;
    public DevicesCheckPanel rxDevicesCheckPanel;
    public SituationDeviceButtonPanel deviceButtonPanel;

    public TxGroupRxDevicePanel()
    {
        super();
        // DeviceType.TX and DeviceType.RX are passed in to set which device type each of the two
        // panels is built for.
        add(txDeviceSelectPanel=new DeviceSelectPanel(DeviceType.TX));
        add(rxDevicesCheckPanel=new DevicesCheckPanel(DeviceType.RX));
        add(deviceButtonPanel=new SituationDeviceButtonPanel());

        // Only the button panel gets its layout here, because the owning TxGroupPanel lays out all
        // three children.
        deviceButtonPanel.setLayout(new SituationDeviceButtonGridBag(deviceButtonPanel));
    }

    public void refresh()
    {
    	// Only the TX chooser is refreshed, and the RX check panel is left untouched.
    	txDeviceSelectPanel.cbDevices.refresh();
    }

    public boolean addTxDevice(BaseDevice device, boolean refresh)
    {
        // The result of cbDevices.addDevice is returned unchanged, with no check made here.
        return txDeviceSelectPanel.cbDevices.addDevice(device, refresh);
    }

    public boolean addTxDevice(BaseDevice device)
    {
        return txDeviceSelectPanel.cbDevices.addDevice(device);
    }

    public void removeTxDevice(BaseDevice device, boolean refresh)
    {
    	txDeviceSelectPanel.cbDevices.removeDevice(device, refresh);
    }

    public void removeTxDevice(BaseDevice device)
    {
    	txDeviceSelectPanel.cbDevices.removeDevice(device);
    }

    public void updateTxDevice(BaseDevice device, boolean refresh)
    {
    	txDeviceSelectPanel.cbDevices.updateDevice(device, refresh);
    }

    public void updateTxDevice(BaseDevice device)
    {
    	txDeviceSelectPanel.cbDevices.updateDevice(device);
    }

    public void clearTxDevice()
    {
    	txDeviceSelectPanel.cbDevices.clearDevice();
    }

    public void refreshIl8n(il8nStr il8n)
    {
        // A null translation source leaves all three child panels unchanged.
        if(il8n==null)
        {
            return;
        }

        txDeviceSelectPanel.refreshIl8n(il8n);
        rxDevicesCheckPanel.refreshIl8n(il8n);
        deviceButtonPanel.refreshIl8n(il8n);
    }

}
