/*
 * Places the scan setup panel, the scan progress panel and the broadcast device table in one
 * panel, then sets the table's column widths and the size of its scroll area. refreshIl8n passes
 * new language strings to the setup panel and the table panel but not to the progress panel.
 */
package com.brirovia.ite.broadcast.form;

import com.brirovia.form.il8nStr;
import com.brirovia.ite.scan.form.ScanProgressPanel;
import com.brirovia.ite.scan.form.ScanSetupPanel;
import com.brirovia.ite.situation.form.BroadcastRxDeviceTablePanel;

import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class BroadcastPanel2 extends JPanel {

	private static final long serialVersionUID = 1L;
	

	public ScanSetupPanel scanSetupPanel;
	public ScanProgressPanel scanProgressPanel;
	
	public BroadcastRxDeviceTablePanel broadcastDevicePanel;

	public BroadcastPanel2()
	{
		add( scanSetupPanel = new ScanSetupPanel());
		
		add( scanProgressPanel = new ScanProgressPanel());
				
		add( broadcastDevicePanel = new BroadcastRxDeviceTablePanel());

		{
			JTable table = broadcastDevicePanel.table;
	    	Dimension dimension = new Dimension(720, 350);
	    	
	    	// Entry i applies to column i. The loop runs over all of the table's columns, so each
	    	// array needs at least as many entries as the table has columns.
	    	int[] colWidths = new int [] {300, 50, 70, 300};
	    	int[] minColWidths = new int [] {150, 25, 35, 150};
	    	
	    	TableColumnModel tableModel = table.getColumnModel();

	    	for (int i = 0; i < table.getColumnCount(); i++) 
	    	{
	    		TableColumn column = tableModel.getColumn(i);
	    		
				column.setMinWidth(minColWidths[i]);
	    		column.setPreferredWidth(colWidths[i]);
			}

	    	
	    	// 720 equals the sum of the preferred column widths (300+50+70+300), so the columns
	    	// fill the visible width.
	    	broadcastDevicePanel.sp.setPreferredSize(dimension);			
		}
		
	}
	
	public void refreshIl8n(il8nStr il8n)
	{
		// A null bundle leaves every label unchanged.
		if(il8n == null) return;

		scanSetupPanel.refreshIl8n(il8n);
		broadcastDevicePanel.refreshIl8n(il8n);
	}
}
