/*
 * Collects the scan settings: a broadcast interface from a combo that BroadcastIPList fills, and a
 * scan time in seconds that defaults to 5. It also holds the start button, but no listener is
 * attached to that button here.
 */
package com.brirovia.ite.scan.form;

import com.brirovia.form.GroupBox;
import com.brirovia.form.IntegerField;
import com.brirovia.form.il8nStr;
import com.brirovia.utility.BroadcastIPList;

import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;

public class ScanSetupPanel extends GroupBox {
	private static final long serialVersionUID = 1L;
	
	public JLabel lbBroadcastIP;
	public JComboBox<String> cbInterface;
	public JLabel lbScanTime;
	public IntegerField txScanSeconds;
	public JLabel lbScanSeconds;
	public JButton btnStartScan;

	public ScanSetupPanel() {
		super();
		setCaption("Scan Setup");
		
		add(lbBroadcastIP = new JLabel("Broadcast Interface:"));
		add(cbInterface = new JComboBox<String>());
		
		add(lbScanTime = new JLabel("Device Scan Time:"));
		add(txScanSeconds = new IntegerField());
		setScanSeconds(5);
		add(lbScanSeconds = new JLabel("Second(s)"));
		
		add(btnStartScan = new JButton("Start Scan"));
		
		// The interface combo is filled once at construction; call refreshBroadcastIPList again to
		// reload it.
		refreshBroadcastIPList();
	}
	
	public int getScanSeconds() {
		return txScanSeconds.getInt();
	}
	
	public void setScanSeconds( int scanSeconds ) {
		txScanSeconds.setInt(scanSeconds);
	}
	
	public boolean isValidData() {
		int scanSeconds = getScanSeconds();
		// Zero or negative seconds are rejected, while 5, for example, passes.
		if (scanSeconds <= 0 ) {
			return false;
		}
		return true;
	}
	
	public String getSelectedBroadcastIP() {
		// Returns null when the combo is empty or nothing is selected.
		return (String)cbInterface.getSelectedItem();
	}

	public void refreshBroadcastIPList() {
		BroadcastIPList.refreshIpBroadcastIPList(cbInterface);
	}
	
	public void setSelectedIp( String ip, String broadcastIp ) {
		ComboBoxModel<String> model = cbInterface.getModel();
		final int size = model.getSize();
		for( int i = 0; i < size; i++ ) {
			String ipBroadcastIp = model.getElementAt(i);
			// Each item must contain "-". The part before it is compared with ip and the part
			// after with broadcastIp, both trimmed. An item with nothing after a "-" throws
			// ArrayIndexOutOfBoundsException.
			String[] ips = ipBroadcastIp.split("-");
			final String itemIp = ips[0].trim();
			final String itemBroadcastIp = ips[1].trim();
			if ( itemIp.equals(ip) && itemBroadcastIp.equals(broadcastIp) ) {
				cbInterface.setSelectedIndex(i);
				// The first match is selected. If nothing matches, the current selection is left
				// as it was.
				break;
			}
		}
	}
	
	public void refreshIl8n( il8nStr il8n ) {
		if ( il8n == null ) {
			return;
		}
		setCaption( il8n.getString("ScanSetup", "Scan Setup") );
		
		lbBroadcastIP.setText( il8n.getString("BroadcastInterface", "Broadcast Interface") + "：" );
		lbScanTime.setText( il8n.getString("DeviceScanTime", "Device Scan Time") + "：" );
		lbScanSeconds.setText( il8n.getString("Second(s)", "Second(s)") );
		btnStartScan.setText( il8n.getString("StartScan", "Start Scan") );
	}

}
