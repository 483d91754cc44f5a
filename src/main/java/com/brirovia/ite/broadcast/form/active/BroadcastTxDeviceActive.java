/*
 * When an item becomes selected and it is a BaseDevice, rebuilds the transmitter panel's device
 * list from the receiver table. Only receivers whose transmitter equals the selected device are
 * kept. Both panels are supplied at construction, and the receiver table's vector is read again on
 * each selection, so the list reflects the table at that moment.
 */
package com.brirovia.ite.broadcast.form.active;

import com.brirovia.ite.broadcast.BroadcastRxDevice;
import com.brirovia.ite.data.BaseDevice;
import com.brirovia.ite.situation.form.BroadcastRxDeviceTablePanel;
import com.brirovia.ite.situation.form.BroadcastTxDevicePanel;
import com.brirovia.ite.tx.device.ITETxDevice;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

@Deprecated
public class BroadcastTxDeviceActive implements ItemListener {
	private BroadcastTxDevicePanel broadcastTxDevicePanel;
	private BroadcastRxDeviceTablePanel broadcastRxDevicePanel;
	
	public BroadcastTxDeviceActive(BroadcastTxDevicePanel broadcastTxDevicePanel, BroadcastRxDeviceTablePanel broadcastRxDevicePanel) {
		this.broadcastTxDevicePanel = broadcastTxDevicePanel;
		this.broadcastRxDevicePanel = broadcastRxDevicePanel;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// Deselection events are ignored, so the list only changes when a new item becomes
		// selected.
		if(e.getStateChange() == ItemEvent.SELECTED) {
			Object obj = e.getItem();
			if(obj instanceof BaseDevice) {
				BaseDevice baseTxDevice = (BaseDevice)obj;
				// The list is cleared first, so the loop below rebuilds it from scratch.
				broadcastTxDevicePanel.deviceListPanel.clear();
				for(BroadcastRxDevice broadcastRxDevice : broadcastRxDevicePanel.vector) {
					ITETxDevice txDevice = broadcastRxDevice.getTxDevice();
					if(txDevice != null && baseTxDevice.equals(txDevice)) {
						broadcastTxDevicePanel.deviceListPanel.addDevice(broadcastRxDevice);
					}
				}
				// Runs once after all matches are added, not per receiver.
				broadcastTxDevicePanel.deviceListPanel.refresh();
			}
		}
	}
}
