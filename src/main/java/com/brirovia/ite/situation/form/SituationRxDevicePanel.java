/*
 * Group box that pairs a BroadcastRxDeviceTablePanel with Cancel, Ok and Apply buttons and sizes
 * the table and its columns at construction. Every other method forwards to the table panel and
 * passes the refresh flag through, so the rules for device and Tx device lists live there.
 */
package com.brirovia.ite.situation.form;

import com.brirovia.form.GroupBox;
import com.brirovia.form.il8nStr;
import com.brirovia.ite.broadcast.BroadcastRxDevice;
import com.brirovia.ite.data.BaseDevice;
import com.brirovia.ite.situation.form.arrange.SituationDeviceButtonGridBag;

public class SituationRxDevicePanel extends GroupBox {
	private static final long serialVersionUID = 1L;

	public BroadcastRxDeviceTablePanel broadcastRxDeviceTablePanel;
	public SituationDeviceButtonPanel situationDeviceButtonPanel;

	public SituationRxDevicePanel(){
		super();

		add(broadcastRxDeviceTablePanel = new BroadcastRxDeviceTablePanel(1, false));
		add(situationDeviceButtonPanel = new SituationDeviceButtonPanel());
		situationDeviceButtonPanel.setLayout(new SituationDeviceButtonGridBag(situationDeviceButtonPanel));

		// The preferred widths below add up to 220+40+50+220 = 530, the preferred table width;
		// each minimum is half its preferred width, 265 in total.
		broadcastRxDeviceTablePanel.setTableSize(530, 480);
		int[] colWidths = {220, 40, 50, 220};
		int[] minColWidths = {110, 20, 25, 110};
		broadcastRxDeviceTablePanel.setColumnsWidth(colWidths, minColWidths);
	}

	public void refresh(){
		broadcastRxDeviceTablePanel.refresh();
	}

	/**
	 * The one-argument overloads call the table panel's own one-argument versions instead of
	 * passing true, so their refresh default is decided there.
	 */
	public boolean addDevice(BroadcastRxDevice device, boolean refresh){
		return broadcastRxDeviceTablePanel.addDevice(device, refresh);
	}

	public boolean addDevice(BroadcastRxDevice device){
		return broadcastRxDeviceTablePanel.addDevice(device);
	}

	public void removeDevice(BaseDevice device, boolean refresh){
		broadcastRxDeviceTablePanel.removeDevice(device, refresh);
	}

	public void removeDevice(BaseDevice device){
		broadcastRxDeviceTablePanel.removeDevice(device);
	}

	public void updateDevice(BaseDevice device, boolean refresh){
		broadcastRxDeviceTablePanel.updateDevice(device, refresh);
	}

	public void updateDevice(BaseDevice device){
		broadcastRxDeviceTablePanel.updateDevice(device);
	}

	public void clear(){
		broadcastRxDeviceTablePanel.clear();
	}

	/**
	 * The Tx device methods below mirror the device ones but go to the table panel's separate Tx
	 * operations.
	 */
	public boolean addTxDevice(BaseDevice device, boolean refresh){
		return broadcastRxDeviceTablePanel.addTxDevice(device, refresh);
	}

	public boolean addTxDevice(BaseDevice device){
		return broadcastRxDeviceTablePanel.addTxDevice(device);
	}

	public void removeTxDevice(BaseDevice device, boolean refresh){
		broadcastRxDeviceTablePanel.removeTxDevice(device, refresh);
	}

	public void removeTxDevice(BaseDevice device){
		broadcastRxDeviceTablePanel.removeTxDevice(device);
	}

	public void updateTxDevice(BaseDevice device, boolean refresh){
		broadcastRxDeviceTablePanel.updateTxDevice(device, refresh);
	}

	public void updateTxDevice(BaseDevice device){
		broadcastRxDeviceTablePanel.updateTxDevice(device);
	}

	public void clearTxDevice(){
		broadcastRxDeviceTablePanel.clearTxDevice();
	}

	/**
	 * A null il8n changes nothing; otherwise the table is translated first, then the buttons.
	 */
	public void refreshIl8n(il8nStr il8n){
		if(il8n == null){
			return;
		}
		broadcastRxDeviceTablePanel.refreshIl8n(il8n);
		situationDeviceButtonPanel.refreshIl8n(il8n);
	}

}
