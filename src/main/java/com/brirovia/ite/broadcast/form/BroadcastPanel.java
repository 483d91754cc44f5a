/*
 * Shows the broadcast situation caption followed by the broadcast device table, using the panel's
 * default layout. Both children are public so that callers can update them directly.
 */
package com.brirovia.ite.broadcast.form;

import com.brirovia.ite.situation.form.BroadcastRxDeviceTablePanel;

import javax.swing.JPanel;

public class BroadcastPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	
	public BroadcastSituationCaption situationCaption;
	public BroadcastRxDeviceTablePanel broadcastDevicePanel;

	public BroadcastPanel()
	{
		add( situationCaption = new BroadcastSituationCaption());
		
		add( broadcastDevicePanel = new BroadcastRxDeviceTablePanel());
	}

}
