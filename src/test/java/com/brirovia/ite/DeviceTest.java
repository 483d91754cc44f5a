/*
 * Drives the whole program through its Swing pages against the ProgramRun.StandIn started by
 * oneTxTwoRx. It covers scanning, status icons, deleting a device, refusing bad replies, and
 * reading and updating the Tx and Rx pages. One program and one StandIn are shared by all tests,
 * which run in name order. So each test begins with a scan that brings the lists back to one Tx
 * and two Rx, even after an earlier test deleted a device. Sent changes are checked by marking the
 * StandIn before an action and waiting for the expected lines said after that mark.
 */
package com.brirovia.ite;

import static com.brirovia.ite.ProgramRun.RX1;
import static com.brirovia.ite.ProgramRun.RX2;
import static com.brirovia.ite.ProgramRun.TX;
import static com.brirovia.ite.ProgramRun.answerOption;
import static com.brirovia.ite.ProgramRun.doOnEdt;
import static com.brirovia.ite.ProgramRun.later;
import static com.brirovia.ite.ProgramRun.onEdt;
import static com.brirovia.ite.ProgramRun.openTab;
import static com.brirovia.ite.ProgramRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.ite.command.CommandGetDeviceName;
import com.brirovia.ite.command.tcp.CommandDevice;
import com.brirovia.ite.data.BaseDevice;
import com.brirovia.ite.rx.display.InfoDisplayMode;
import com.brirovia.ite.rx.display.ScreenMode;
import com.brirovia.ite.rx.form.RxDevicePanel;
import com.brirovia.ite.rx.misc.TVWallMode;
import com.brirovia.ite.scan.form.DeviceListTableModel2;
import com.brirovia.ite.scan.form.DeviceListTablePanel;
import com.brirovia.ite.scan.form.ScanSetupPanel;
import com.brirovia.ite.search.udp.SendFrame;
import com.brirovia.ite.tx.device.ITETxDevice;
import com.brirovia.ite.tx.form.TxDevicePanel;

import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JTable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.Timeout;
import org.junit.runners.MethodSorters;

/** Scan, status, delete, Tx page and Rx page against the device stand-in. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DeviceTest {
	/**
	 * The limit covers the whole class, not each test.
	 */
	@ClassRule
	public static Timeout limit = Timeout.seconds(300);
	static ITE ite;
	/**
	 * Not final: statusFollowsTheDevice replaces it, and stopStandIn stops whichever instance is
	 * current.
	 */
	static ProgramRun.StandIn standIn;

	@BeforeClass
	public static void startProgram() throws Exception {
		ProgramRun.freshWorkFolder();
		standIn = ProgramRun.StandIn.oneTxTwoRx();
		ite = ProgramRun.start(false);
		// Every test assumes the program is running and logged in as admin before it starts.
		ProgramRun.login(ite, "admin", "admin");
	}

	@AfterClass
	public static void stopStandIn() throws Exception {
		standIn.stop();
	}

	static DeviceListTablePanel txList() {
		return ite.scanPanel.scanOutputPanel.txDevicePanel;
	}

	static DeviceListTablePanel rxList() {
		return ite.scanPanel.scanOutputPanel.rxDevicePanel;
	}

	/** Scan page: the loopback entry, the given seconds, Start Scan. */
	static void startScan(int seconds) throws Exception {
		openTab(ite, ITE.TAB_SCAN);
		ScanSetupPanel setup = ite.scanPanel.scanSetupPanel;
		// setSelectedItem leaves a non-editable combo box unchanged when the item is not listed,
		// so the assert confirms the interface entry exists before the scan.
		doOnEdt(() -> {
			setup.cbInterface.setSelectedItem("127.0.0.1 - 127.255.255.255");
			setup.setScanSeconds(seconds);
		});
		assertEquals("127.0.0.1 - 127.255.255.255", onEdt(setup.cbInterface::getSelectedItem));
		// The click goes through later, not doOnEdt, so the test thread can go on, for instance to
		// answer the dialog that 0 seconds brings up.
		later(setup.btnStartScan::doClick);
	}

	static void scan() throws Exception {
		// A 2-second scan, then up to 15 seconds for the button to come back and the lists to hold
		// one Tx and two Rx.
		startScan(2);
		waitFor("scan end", 15000, () -> ite.scanPanel.scanSetupPanel.btnStartScan.isEnabled()
				&& txList().vector.size() == 1 && rxList().vector.size() == 2);
	}

	static List<String> stored(java.util.function.Function<BaseDevice, String> what) {
		// Values are read back from the database and sorted, so comparisons do not depend on
		// storage order.
		return ite.iteDb.getBaseDeviceDatasFromDB().stream().map(what).sorted().collect(Collectors.toList());
	}

	@Test
	public void deleteKeyRemovesTheDeviceAfterAsking() throws Exception {
		scan();
		DeviceListTablePanel rx = rxList();
		doOnEdt(() -> {
			// The device with ip RX2 is found by its model index and converted to a view row,
			// because the table's view order may differ from the model's.
			int row = rx.table.convertRowIndexToView(rx.getObjectIndex(ite.getRxDeviceDatas().stream()
					.filter(d -> RX2.equals(d.getIp())).findFirst().get()));
			rx.table.setRowSelectionInterval(row, row);
		});
		// A Delete key press is sent straight to the table, as the keyboard would send it.
		later(() -> rx.table.dispatchEvent(new KeyEvent(rx.table, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
				KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED)));
		// The prompt names the device RX4, and answering Yes must remove it from the list and from
		// the database.
		assertEquals("Would You Like to delete device:'RX4' ?", answerOption("Yes"));
		waitFor("RX4 removed", 5000, () -> rx.vector.size() == 1);
		assertEquals(Arrays.asList(TX, RX1), stored(BaseDevice::getIp));
	}

	/** Replies are taken only whole, from the device asked, with the id asked + 1. */
	@Test
	public void frameRulesDecideWhichReplyIsTaken() throws Exception {
		scan();
		ITETxDevice tx = ite.getTxDeviceDatas().get(0);
		CommandDevice asked = new CommandDevice();
		asked.setCommandPayloads(CommandGetDeviceName.create_command());
		asked.setDevice(tx);
		// Queues a name request for the Tx, so that request waits in commandQueue until a reply is
		// taken.
		doOnEdt(() -> ite.addCommandQueue(asked));
		// The payload is "Renamed" padded with zero bytes to 32.
		byte[] name = Arrays.copyOf("Renamed".getBytes(), 32);

		byte[] badHeader = reply(TX, 0x20, name);
		badHeader[19]++;
		byte[] badPayload = reply(TX, 0x20, name);
		// One frame altered at byte 19 and one altered at its last byte must both be refused.
		badPayload[badPayload.length - 1]++;
		// The other refused cases are a sender that was not asked, id 0x1F (one below the 0x20
		// awaited), and the timeout, unsupported and corrupted ids. After each one the name must
		// still be TX2 and the request still queued.
		for (byte[] refused : Arrays.asList(badHeader, badPayload, reply("127.0.0.9", 0x20, name), reply(TX, 0x1F, name),
				reply(TX, CommandPayloads.TIMEOUT_COMMAND_ID, name), reply(TX, CommandPayloads.UNSUPPORT_COMMAND_ID, name),
				reply(TX, CommandPayloads.CORRUPTED_COMMAND_ID, name))) {
			doOnEdt(() -> ite.notifyCommandResult(refused));
			assertEquals("TX2", tx.getDeviceName());
			assertTrue(ite.commandQueue.contains(asked));
		}
		// Only the intact reply from the asked sender with id 0x20 renames the device and clears
		// the request.
		doOnEdt(() -> ite.notifyCommandResult(reply(TX, 0x20, name)));
		assertEquals("Renamed", tx.getDeviceName());
		assertFalse(ite.commandQueue.contains(asked));
	}

	static byte[] reply(String senderIp, int id, byte[] payload) {
		// Builds the raw bytes of a reply from the given sender with the given command id and
		// payload.
		SendFrame frame = new SendFrame(senderIp, (short) 9001);
		frame.setCommandId(id);
		frame.setPayloads(payload);
		return frame.toByte();
	}

	@Test
	public void rebootAndFactoryResetShowTheirResults() throws Exception {
		scan();
		openTab(ite, ITE.TAB_TX);
		TxDevicePanel page = ite.txDevicePanel;
		// The Reboot and Factory Reset buttons act on the selected device, so the test waits until
		// the Tx page has one.
		waitFor("Tx selected", 5000, () -> page.deviceSelectPanel.cbDevices.getSelectedDevice() != null);
		later(page.paramSetupPanel.paramSetup2Panel.paramSetup2ButtonPanel.btnReboot::doClick);
		assertEquals("Reboot is successed.", answerOption("OK"));
		// Marking after the reboot dialog limits the factory reset check to lines said after it.
		int mark = standIn.mark();
		later(page.paramSetupPanel.paramSetup2Panel.paramSetup2ButtonPanel.btnFactoryReset::doClick);
		assertEquals("Factory reset is successed.", answerOption("OK"));
		assertTrue(standIn.saidSince(mark, TX + " factory reset"));
	}

	/** Opens the Rx page, which selects the first Rx (RX3 on 127.0.0.3) and asks it for its data. */
	static RxDevicePanel openRxPage() throws Exception {
		// Opening the situation tab first means the Rx tab is newly selected each time, even when
		// an earlier test left it open.
		openTab(ite, ITE.TAB_SITUATION);
		openTab(ite, ITE.TAB_RX);
		RxDevicePanel page = ite.rxDevicePanel;
		// Waits for the Tx IP label and the TV wall width field to fill; the fixed second
		// afterwards gives the other replies time to land before the test reads or edits the page.
		waitFor("Rx data", 10000, () -> !page.deviceInfoPanel.lbTxDeviceIPValue.getText().isEmpty()
				&& !page.paramSetupPanel.paramSetup2Panel.miscSetupPanel.tvWallSettingPanel.txTVWallWidth.getText().isEmpty());
		Thread.sleep(1000);
		return page;
	}

	@Test
	public void rxPageShowsTheDevice() throws Exception {
		scan();
		RxDevicePanel page = openRxPage();
		// Reads run on the EDT; the lambda returns null because onEdt takes a call that yields a
		// result.
		onEdt(() -> {
			assertEquals("RX3", page.deviceInfoPanel.lbDeviceNameValue.getText());
			assertEquals(RX1, page.deviceInfoPanel.lbDeviceIPValue.getText());
			assertEquals("RX-FW 1.0.3", page.deviceInfoPanel.lbVersionValue.getText().trim());
			assertEquals("0.0.0.0", page.deviceInfoPanel.lbTxDeviceIPValue.getText());
			assertEquals(ScreenMode.ON, page.paramSetupPanel.paramSetup1Panel.displaySetupPanel.getScreenMode());
			assertEquals(InfoDisplayMode.AUTO_MODE, page.paramSetupPanel.paramSetup1Panel.displaySetupPanel.getOsdInfo());
			assertEquals(TVWallMode.OFF, page.paramSetupPanel.paramSetup2Panel.miscSetupPanel.getTVWallMode());
			assertEquals(1080, page.paramSetupPanel.paramSetup2Panel.miscSetupPanel.getTVWallHeight());
			assertEquals(0, page.paramSetupPanel.paramSetup2Panel.miscSetupPanel.getGroupId());
			return null;
		});
	}

	@Test
	public void rxUpdateSendsTheChangedValues() throws Exception {
		scan();
		RxDevicePanel page = openRxPage();
		// All edits happen on the EDT before the mark, so the mark separates them from what Update
		// sends.
		doOnEdt(() -> {
			page.paramSetupPanel.paramSetup2Panel.miscSetupPanel.setDeviceName("Hall");
			page.paramSetupPanel.paramSetup2Panel.miscSetupPanel.setGroupId((short) 2);
			page.paramSetupPanel.paramSetup1Panel.displaySetupPanel.setScreenMode(ScreenMode.OFF);
			page.paramSetupPanel.paramSetup1Panel.displaySetupPanel.setOsdInfo(InfoDisplayMode.OFF_MODE);
			page.paramSetupPanel.paramSetup2Panel.miscSetupPanel.setTVWallMode(TVWallMode.ON);
			page.paramSetupPanel.paramSetup2Panel.miscSetupPanel.setTVWallX(960);
		});
		// The mark is taken after the edits and before the click, so only lines caused by this
		// Update are matched.
		int mark = standIn.mark();
		doOnEdt(page.paramSetupPanel.paramSetup2Panel.paramSetup2ButtonPanel.btnUpdate::doClick);
		for (String line : new String[] { "set name=Hall", "set groupId=2", "set screenMode=0", "set infoDisplay=2",
				"set tvWallMode=1", "set tvWallWindow=960,0,960,1080" }) {
			// Each changed value must show up as its own line, prefixed by RX1 and a space.
			standIn.waitSaid(mark, RX1 + " " + line);
		}
		// The new name must then reach both the Rx list and the database.
		waitFor("the new name listed", 5000, () -> rxList().vector.stream().anyMatch(d -> "Hall".equals(d.getDeviceName())));
		assertTrue(stored(BaseDevice::getDeviceName).contains("Hall"));
	}

	@Test
	public void scanFindsAndStoresTheDevicesAndRefusesZeroSeconds() throws Exception {
		startScan(0);
		// Zero seconds is refused with an error dialog, which is answered before the real scan.
		assertEquals("Scan time \"0\"second(s) is error.", answerOption("OK"));

		scan();
		// Column 1 of the Tx table holds the status icon, and a found device shows iconStatusYes.
		assertEquals(DeviceListTableModel2.iconStatusYes, onEdt(() -> txList().table.getValueAt(0, 1)));
		// All three are stored, including the device deleteKeyRemovesTheDeviceAfterAsking removed
		// earlier in name order, because the scan finds it again.
		assertEquals(Arrays.asList(TX, RX1, RX2), stored(BaseDevice::getIp));
		assertEquals(TX, ite.getTxDeviceDatas().get(0).getIp());
	}

	@Test
	public void statusFollowsTheDevice() throws Exception {
		scan();
		JTable table = txList().table;
		standIn.stop();
		// Icons are compared by identity. After the StandIn stops, the icon must turn to
		// iconStatusError within 30 seconds.
		waitFor("red status", 30000, () -> table.getValueAt(0, 1) == DeviceListTableModel2.iconStatusError);
		// Stored in the static field, so the tests after this one and stopStandIn use the running
		// instance; the icon must turn green again.
		standIn = ProgramRun.StandIn.oneTxTwoRx();
		waitFor("green status", 30000, () -> table.getValueAt(0, 1) == DeviceListTableModel2.iconStatusYes);
	}

	/** Opens the Tx page, which selects the Tx and asks it for its data. */
	static TxDevicePanel openTxPage() throws Exception {
		openTab(ite, ITE.TAB_SITUATION);
		openTab(ite, ITE.TAB_TX);
		TxDevicePanel page = ite.txDevicePanel;
		// Waits until the SD bitrate is above 0 and the encoder version label is filled, then
		// allows one more second.
		waitFor("Tx data", 10000, () -> page.paramSetupPanel.paramSetup1Panel.videoBitratePanel.txSD.getInt() > 0
				&& !page.deviceInfoPanel.lbEncoderVersionValue.getText().isEmpty());
		Thread.sleep(1000);
		return page;
	}

	@Test
	public void txPageShowsTheDevice() throws Exception {
		scan();
		TxDevicePanel page = openTxPage();
		onEdt(() -> {
			assertEquals("TX2", page.deviceInfoPanel.lbDeviceNameValue.getText());
			assertEquals(TX, page.deviceInfoPanel.lbDeviceIPValue.getText());
			assertEquals("Link Up", page.deviceInfoPanel.lbLanStatusValue.getText());
			assertEquals("Lock", page.deviceInfoPanel.lbVideoLockValue.getText());
			assertEquals("On", page.deviceInfoPanel.lbHdcpValue.getText());
			assertEquals("TX-FW 1.0.2", page.deviceInfoPanel.lbVersionValue.getText().trim());
			assertEquals(8000, page.paramSetupPanel.paramSetup1Panel.videoBitratePanel.getFHD());
			assertEquals(6000, page.paramSetupPanel.paramSetup1Panel.videoBitratePanel.getHD());
			assertEquals(4000, page.paramSetupPanel.paramSetup1Panel.videoBitratePanel.getSD());
			assertEquals(1, page.paramSetupPanel.paramSetup1Panel.downscaleSetupPanel.getFHD());
			assertEquals(2, page.paramSetupPanel.paramSetup1Panel.downscaleSetupPanel.getHD());
			assertEquals(2, page.paramSetupPanel.paramSetup2Panel.miscSetupPanel.getGroupId());
			assertEquals(115200, page.paramSetupPanel.paramSetup2Panel.miscSetupPanel.getUartBaudrate());
			assertFalse(page.paramSetupPanel.paramSetup2Panel.miscSetupPanel.getLowDelayMode());
			return null;
		});
	}

	/** The device holds 32 bytes of name; SD still goes out when HD, sent between FHD and SD, is unchanged. */
	@Test
	public void txUpdateCutsALongNameAndSendsBitratesPastAnUnchangedOne() throws Exception {
		scan();
		TxDevicePanel page = openTxPage();
		doOnEdt(() -> {
			// The name has 34 characters, and the device keeps the first 32, ending in "si".
			page.paramSetupPanel.paramSetup2Panel.miscSetupPanel.setDeviceName("Main sanctuary projector left side");
			page.paramSetupPanel.paramSetup1Panel.videoBitratePanel.setFHD(8500);
			page.paramSetupPanel.paramSetup1Panel.videoBitratePanel.setSD(3500);
		});
		int mark = standIn.mark();
		doOnEdt(page.paramSetupPanel.paramSetup2Panel.paramSetup2ButtonPanel.btnUpdate::doClick);
		for (String line : new String[] { "set name=Main sanctuary projector left si", "set videoBitrate group=0 bitrate=8500",
				"set videoBitrate group=2 bitrate=3500" }) {
			standIn.waitSaid(mark, TX + " " + line);
		}
		// "left sid" would appear only if more than 32 characters had been sent.
		assertFalse(standIn.saidSince(mark, "left sid"));
	}

	@Test
	public void txUpdateSendsEveryChangedValueOnce() throws Exception {
		scan();
		TxDevicePanel page = openTxPage();
		doOnEdt(() -> {
			page.paramSetupPanel.paramSetup2Panel.miscSetupPanel.setDeviceName("Lobby");
			page.paramSetupPanel.paramSetup2Panel.miscSetupPanel.setGroupId((short) 7);
			page.paramSetupPanel.paramSetup1Panel.videoBitratePanel.setFHD(9000);
			page.paramSetupPanel.paramSetup1Panel.videoBitratePanel.setHD(7000);
			page.paramSetupPanel.paramSetup1Panel.downscaleSetupPanel.setFHD((byte) 0);
			page.paramSetupPanel.paramSetup2Panel.miscSetupPanel.setLowDelayMode(true);
		});
		int mark = standIn.mark();
		doOnEdt(page.paramSetupPanel.paramSetup2Panel.paramSetup2ButtonPanel.btnUpdate::doClick);
		for (String line : new String[] { "set name=Lobby", "set groupId=7", "set videoBitrate group=0 bitrate=9000",
				"set videoBitrate group=1 bitrate=7000", "set downscale source=0 target=0", "set lowDelay=1" }) {
			standIn.waitSaid(mark, TX + " " + line);
		}

		// Reopening the page reads the values back from the device, so each change must have been
		// stored there.
		openTxPage();
		assertEquals("Lobby", onEdt(page.deviceInfoPanel.lbDeviceNameValue::getText));
		assertEquals(7000, (int) onEdt(page.paramSetupPanel.paramSetup1Panel.videoBitratePanel::getHD));
		assertEquals(0, (byte) onEdt(page.paramSetupPanel.paramSetup1Panel.downscaleSetupPanel::getFHD));
		assertTrue(onEdt(page.paramSetupPanel.paramSetup2Panel.miscSetupPanel::getLowDelayMode));

		mark = standIn.mark();
		doOnEdt(page.paramSetupPanel.paramSetup2Panel.paramSetup2ButtonPanel.btnUpdate::doClick);
		// A second Update with nothing changed gets two seconds, and no "set" line may appear in
		// that time.
		Thread.sleep(2000);
		assertFalse("a second Update resent a value", standIn.saidSince(mark, TX + " set "));
		// The new group id must also be found through getTxDeviceByGroupId.
		assertNotNull(ite.getTxDeviceByGroupId((short) 7));
	}
}
