/*
 * Groups the Tx and Rx device lists in one captioned box and passes translations on to both of
 * them.
 */
package com.brirovia.ite.scan.form;

import com.brirovia.form.GroupBox;
import com.brirovia.form.il8nStr;

import java.awt.Dimension;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScanOutputPanel extends GroupBox {
	public static final long serialVersionUID = 0;
	public final static Logger LOGGER = LoggerFactory.getLogger( ScanOutputPanel.class.getName() );

    public DeviceListTablePanel txDevicePanel;
	public DeviceListTablePanel rxDevicePanel;
	
	public ScanOutputPanel() {
		super();
		setCaption("Output Window");
		add(txDevicePanel=new DeviceListTablePanel("Tx"));
		add(rxDevicePanel=new DeviceListTablePanel("Rx"));
		// Sets the sp fields directly, which has the same effect as calling setTableSize(300, 300)
		// on each list.
		txDevicePanel.sp.setPreferredSize(new Dimension(300,300));
		rxDevicePanel.sp.setPreferredSize(new Dimension(300,300));
	}
	
	public void refreshIl8n(il8nStr il8n) {
		if ( il8n == null ) {
			return;
		}
		setCaption( il8n.getString("OutputWindow","Output Window") );
		
		txDevicePanel.refreshIl8n(il8n);
		rxDevicePanel.refreshIl8n(il8n);
	}

}
