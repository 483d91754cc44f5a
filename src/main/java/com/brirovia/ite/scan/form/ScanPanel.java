/*
 * Stacks the scan setup, progress and output panels in one panel. Translation is forwarded to the
 * two panels that have text.
 */
package com.brirovia.ite.scan.form;

import com.brirovia.form.il8nStr;

import javax.swing.JPanel;

public class ScanPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	public ScanSetupPanel scanSetupPanel;
	public ScanProgressPanel scanProgressPanel;
	public ScanOutputPanel scanOutputPanel;
	
	public ScanPanel() {
		super();
		add( scanSetupPanel=new ScanSetupPanel() );
		add( scanProgressPanel=new ScanProgressPanel() );
		add( scanOutputPanel=new ScanOutputPanel() );
	}
	
	public void refreshIl8n( il8nStr il8n ) {
		if ( il8n == null ) {
			return;
		}
		
		// The progress panel has no refreshIl8n method and is skipped.
		scanSetupPanel.refreshIl8n(il8n);
		scanOutputPanel.refreshIl8n(il8n);
	}

}
