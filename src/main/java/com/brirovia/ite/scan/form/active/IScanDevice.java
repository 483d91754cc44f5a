/*
 * Callback told when a scan starts, with the chosen IP and broadcast IP, and when it ends.
 */
package com.brirovia.ite.scan.form.active;

public interface IScanDevice {
	void startScanNotify(String ip, String broadcastIp);

	void endScanNotify();
}
