/*
 * Handles the Delete key on the device list. On a Delete press it takes the panel's selected
 * device and asks the user to confirm in a yes/no dialog. If the answer is Yes, it passes the
 * device to ite.removeDevice with true. The dialog uses the translation source from refreshIl8n
 * once a non-null one has been given, and English literals until then.
 */
package com.brirovia.ite.scan.form.active;

import com.brirovia.form.il8nStr;
import com.brirovia.ite.ITE;
import com.brirovia.ite.data.BaseDevice;
import com.brirovia.ite.scan.form.DeviceListTablePanel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

/**
 * Device List Table 的事件處理
 * <p>對於事件要實現的動作每一函示一個動作，<p>
 * 如有功能組件則存取由此類別管理，
 * <p>如ScanSetupPanel實例為ScanSetupActive管理
 */
public class DeviceListTableActive {

	private il8nStr il8n;
	private DeviceListTablePanel deviceListPanel;

	private ITE ite;

	public DeviceListTableActive(ITE ite, DeviceListTablePanel deviceListPanel) {
		this.deviceListPanel = deviceListPanel;
		this.ite = ite;
	}

	public KeyAdapter keyAdapter = new KeyAdapter() {
		@Override
		public void keyPressed(KeyEvent ke) {
			// Only the Delete key reacts; every other key press falls through with no effect.
			if (ke.getKeyCode() == KeyEvent.VK_DELETE) {
				int dialogResult;
				BaseDevice delDevice = deviceListPanel.getSelected();
				if (il8n != null) {
					dialogResult = JOptionPane.showConfirmDialog(null,
							il8n.getString("WouldYouLikeToDeleteDevice", "Would You Like to delete device") + ":'"
									+ delDevice.getDeviceName() + "' " + "?", il8n.getString("Warngin", "Warning"),
							JOptionPane.YES_NO_OPTION);
				} else {
					dialogResult = JOptionPane.showConfirmDialog(null,
							"Would You Like to delete device:'" + delDevice.getDeviceName() + "' " + "?", "Warning", JOptionPane.YES_NO_OPTION);
				}
				if (dialogResult == JOptionPane.YES_OPTION) {
					ite.removeDevice(delDevice, true);
				}

			}
		}
	};

	/**
	 * 翻譯字串更新
	 * @param il8n 更新來源
	 */
	public void refreshIl8n(il8nStr il8n) {
		// A null argument is ignored, so a translation set earlier stays in use rather than being
		// cleared.
		if (il8n == null) {
			return;
		}
		this.il8n = il8n;
	}

}
