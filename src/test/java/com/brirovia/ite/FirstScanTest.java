package com.brirovia.ite;

import static com.brirovia.ite.ProgramRun.doOnEdt;
import static com.brirovia.ite.ProgramRun.later;
import static com.brirovia.ite.ProgramRun.openTab;
import static com.brirovia.ite.ProgramRun.waitFor;

import com.brirovia.form.DataIdNameSetPanel;
import com.brirovia.ite.scan.form.ScanSetupPanel;
import com.brirovia.ite.situation.form.BroadcastRxDeviceTablePanel;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.Timeout;

/** A fresh database: the devices that the Scan page's scan finds are known only from that scan. */
public class FirstScanTest {
	@ClassRule
	public static Timeout limit = Timeout.seconds(120);

	/** The Tx page selects the Tx found first; the other one (group = last digit of its IP) only the scan asks. */
	@Test
	public void situationRightAfterTheFirstScanSendsTheGroupOfATxNotSelected() throws Exception {
		ProgramRun.freshWorkFolder();
		ProgramRun.StandIn standIn = new ProgramRun.StandIn("tx:127.0.0.5:Stage", "tx:127.0.0.8:Podium",
				"rx:127.0.0.6:Foyer");
		try {
			ITE ite = ProgramRun.start(false);
			ProgramRun.login(ite, "admin", "admin");
			// past the start-up asking of the stored devices (1 s after start), as a user is
			Thread.sleep(2000);
			openTab(ite, ITE.TAB_SCAN);
			ScanSetupPanel setup = ite.scanPanel.scanSetupPanel;
			doOnEdt(() -> {
				setup.cbInterface.setSelectedItem("127.0.0.1 - 127.255.255.255");
				setup.setScanSeconds(2);
			});
			later(setup.btnStartScan::doClick);
			waitFor("scan end", 15000, () -> setup.btnStartScan.isEnabled()
					&& ite.scanPanel.scanOutputPanel.txDevicePanel.vector.size() == 2);
			String notSelected = "127.0.0.5".equals(ProgramRun.onEdt(
					() -> ite.txDevicePanel.deviceSelectPanel.cbDevices.getSelectedDevice().getIp())) ? "127.0.0.8" : "127.0.0.5";
			waitFor("both Tx asked for their group", 10000,
					() -> ite.getTxDeviceByGroupId((short) 5) != null && ite.getTxDeviceByGroupId((short) 8) != null);

			openTab(ite, ITE.TAB_SITUATION);
			DataIdNameSetPanel names = ite.situationPanel.situationSetPanel;
			BroadcastRxDeviceTablePanel panel = ite.situationPanel.situationRxDevicePanel.broadcastRxDeviceTablePanel;
			doOnEdt(() -> {
				names.txName.setText("Show");
				names.btnNewName.doClick();
			});
			waitFor("Foyer listed", 5000, () -> panel.table.getRowCount() == 1);
			PagesTest.chooseTx(panel, "127.0.0.6", notSelected);
			doOnEdt(ite.situationPanel.situationRxDevicePanel.situationDeviceButtonPanel.btnOk::doClick);
			int mark = standIn.mark();
			doOnEdt(ite.situationPanel.situationRxDevicePanel.situationDeviceButtonPanel.btnApply::doClick);
			standIn.waitSaid(mark, "127.0.0.6 set groupId=" + notSelected.charAt(8));
		} finally {
			standIn.stop();
		}
	}
}
