/*
 * Handles the Start Scan button: the constructor registers alStartScan on it. Each press reads the
 * selected "ip-broadcastIp" text and checks the broadcast IP and the scan seconds. It then
 * disables the button, stores both IPs on ite, notifies iScanDevice and starts a java.util.Timer.
 * Each tick advances the progress panel by one on the Swing event thread. When the count reaches
 * the scan seconds, the timer is cancelled, the button is re-enabled and the end notification is
 * sent.
 */
package com.brirovia.ite.scan.form.active;

import com.brirovia.form.il8nStr;
import com.brirovia.ite.ITE;
import com.brirovia.ite.scan.form.ScanProgressPanel;
import com.brirovia.ite.scan.form.ScanSetupPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 掃描設定的事件處理
 * <p>對於事件要實現的動作每一函示一個動作，<p>
 * 如有功能組件則存取由此類別管理，
 * <p>如ScanSetupPanel實例為ScanSetupActive管理
 * @see ScanSetupPanel
 */
public class ScanSetupActive {

	/** for Log class*/
	public static final Logger LOGGER = LoggerFactory.getLogger(ScanSetupActive.class.getName());

	/** 多國翻譯*/
	private il8nStr il8n;

	public ITE ite;
	/** 掃描設定畫面 */
	public ScanSetupPanel scanSetupPanel;
	/** 掃描進度畫面 */
	public ScanProgressPanel scanProgressPanel;
	/**
	 * May be null; both the start and the end notifications check for it before calling.
	 */
	private IScanDevice iScanDevice;

	/**
	 * 翻譯字串更新
	 * 
	 * @param il8n 更新來源
	 */
	public void refreshIl8n(il8nStr il8n) {
		// A null argument is ignored, so an earlier translation stays in use.
		if (il8n == null) {
			return;
		}
		this.il8n = il8n;
	}

	/** 掃描裝置廣播計數器 */
	private int timerRunCount = 0;

	/**
	 * 建構子
	 * @param ite ite本體
	 * @param scanSetupPanel 掃描設定畫面
	 * @param scanProgressPanel 掃描進度畫面
	 * @param iScanDevice 掃描開始與結束的通知對象
	 */
	public ScanSetupActive(ITE ite, ScanSetupPanel scanSetupPanel, ScanProgressPanel scanProgressPanel, IScanDevice iScanDevice) {
		this.ite = ite;
		this.scanSetupPanel = scanSetupPanel;
		this.scanProgressPanel = scanProgressPanel;
		this.iScanDevice = iScanDevice;
		scanSetupPanel.btnStartScan.addActionListener(alStartScan);
	}

	/** 預設每1000毫秒發送一次廣播 */
	private int timerPerMilliSec = 1000;

	/**
	 * 開始掃描
	 * <p>按下scanSetupPanel.btnStartScan時要動作內容
	 */
	public ActionListener alStartScan = new ActionListener() {
		@Override
		public void actionPerformed(final ActionEvent e) {
			// Text "A - B" splits on the dash into "A " and " B", which trimming turns into ip "A"
			// and broadcastIp "B".
			final String ipBroadcastIp[] = scanSetupPanel.getSelectedBroadcastIP().split("-");

			/** 執行Scan Service的IP */
			final String ip = ipBroadcastIp[0].trim();
			/** 廣播出去的IP */
			final String broadcastIp = ipBroadcastIp[1].trim();

			/** 未選擇廣播IP */
			if ("".equals(broadcastIp)) {
				String msg = "Select interface to broadcast";
				if (il8n != null) {
					msg = il8n.getString("SelectInterfaceToBroadcast", msg);
				}
				JOptionPane.showMessageDialog(scanSetupPanel, msg);
				// Focus goes back to the interface combo box so the user can pick an interface
				// before pressing again.
				scanSetupPanel.cbInterface.requestFocus();
				return;
			}

			/** 掃描時間 */
			final int scanSec = scanSetupPanel.getScanSeconds();
			// Zero or negative seconds show an error dialog and return before anything is changed
			// or started.
			if (scanSec <= 0) {
				String title = "Scan second(s) error";
				String msg = "Scan time " + "\"" + scanSetupPanel.getScanSeconds() + "\"" + "second(s) is error.";
				if (il8n != null) {
					title = il8n.getString("ScanSecond(s)Error", "Scan second(s) error");
					msg = il8n.getString("ScanTime", "Scan time") + " " + "\"" + scanSetupPanel.getScanSeconds()
							+ "\"" + il8n.getString("Seconds(s)IsError", "second(s) is error.");
				}
				JOptionPane.showMessageDialog(scanSetupPanel, msg, title, JOptionPane.ERROR_MESSAGE);
				return;
			}
			// Disabling the button keeps a second press from starting another timer while this
			// scan runs; it is re-enabled only when the count reaches scanSec.
			scanSetupPanel.btnStartScan.setEnabled(false);
			ite.setIteIp(ip);
			ite.setBroadcastIp(broadcastIp);
			if (iScanDevice != null) {
				iScanDevice.startScanNotify(ip, broadcastIp);
			}

			// The counter is reset before it is passed to initialProgress, so every scan counts up
			// from zero.
			timerRunCount = 0;
			scanProgressPanel.initialProgress(0, scanSec, timerRunCount);

			LOGGER.trace("啟動搜尋每" + timerPerMilliSec + "微秒檢查一次");
			// The task runs on this Timer's own thread and hands each tick to the Swing event
			// thread, which owns the counter and the components.
			final Timer timer = new Timer();

			/** 發送廣播計時器 */
			final TimerTask scanTask = new TimerTask() {
				@Override
				public void run() {
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							timerRunCount++;
							scanProgressPanel.setProgress(timerRunCount);

							// With scanSec 5 and a 1000 ms period, ticks come at about 0.5, 1.5,
							// 2.5, 3.5 and 4.5 s. The fifth tick sets the count to 5, which
							// matches and ends the scan.
							if (timerRunCount == scanSec) {
								// Cancelling stops this Timer's thread; each press creates a fresh
								// Timer, so none is reused.
								timer.cancel();
								scanSetupPanel.btnStartScan.setEnabled(true);
								if (iScanDevice != null) {
									iScanDevice.endScanNotify();
								}
							}
						}
					});
				}

			};
			// The first tick comes after 500 ms and then one every timerPerMilliSec ms. schedule
			// uses fixed delay, so late ticks push the later ones back rather than catching up.
			timer.schedule(scanTask, 500, timerPerMilliSec);
		}
	};
}
