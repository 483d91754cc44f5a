package com.brirovia.ite;

import static com.brirovia.ite.ProgramRun.RX1;
import static com.brirovia.ite.ProgramRun.RX2;
import static com.brirovia.ite.ProgramRun.TX;
import static com.brirovia.ite.ProgramRun.answerOption;
import static com.brirovia.ite.ProgramRun.doOnEdt;
import static com.brirovia.ite.ProgramRun.field;
import static com.brirovia.ite.ProgramRun.later;
import static com.brirovia.ite.ProgramRun.onEdt;
import static com.brirovia.ite.ProgramRun.openTab;
import static com.brirovia.ite.ProgramRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brirovia.db.DBConn;
import com.brirovia.ite.broadcast.BroadcastRxDevice;
import com.brirovia.ite.data.BaseDevice;
import com.brirovia.ite.db.ITEDB;
import com.brirovia.ite.db.ITEDBInit;
import com.brirovia.ite.device.DeviceType;
import com.brirovia.ite.situation.ScheduleSituation;
import com.brirovia.ite.situation.Situation;
import com.brirovia.ite.situation.SituationDevice;
import com.brirovia.ite.situation.form.BroadcastRxDeviceTableModel;
import com.brirovia.ite.situation.form.BroadcastRxDeviceTablePanel;
import com.brirovia.ite.situation.form.ScheduleSituationPanel;
import com.brirovia.ite.situation.form.ScheduleSituationTableModel;
import com.brirovia.ite.vlc.VLCSchedule;
import com.brirovia.ite.vlc.form.VLCSchedulePanel;
import com.brirovia.ite.vlc.form.VLCScheduleTableModel;
import com.brirovia.ite.vlc.form.VLCScheduleTablePanel;
import com.brirovia.form.DataIdNameSetPanel;
import com.brirovia.ite.txgroup.form.TxGroupPanel;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.Timeout;
import org.junit.runners.MethodSorters;

/**
 * Situation, Tx Group, Monitor, Rx Exchange, Schedule and VLC Schedule pages. The database holds,
 * before the program starts, the three stand-in devices, the situation "Movie" (Rx1 shows the
 * Tx, Rx2 "Not Change") and today's schedules at 00:30 (started) and 00:40 (not started).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PagesTest {
	/**
	 * Bounds the whole class, the start-up in saveThenStart included, to 300 seconds.
	 */
	@ClassRule
	public static Timeout limit = Timeout.seconds(300);
	/**
	 * Calendar numbers weekdays 1 for Sunday to 7 for Saturday; the seeded schedules use this
	 * value as their week group and tick passes it as the weekday.
	 */
	static final int TODAY = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
	/**
	 * A one-byte file written in saveThenStart; the 00:30 VLC schedule names it, while the 00:40
	 * one names a file that does not exist.
	 */
	static final File MEDIA = new File("movie.mp4").getAbsoluteFile();
	/**
	 * Deleted before start, so any line the VLC checks find in it comes from this run.
	 */
	static final File VLC_LOG = new File("vlc-standin.log").getAbsoluteFile();
	static ITE ite;
	static ProgramRun.StandIn standIn;

	@BeforeClass
	public static void saveThenStart() throws Exception {
		ProgramRun.freshWorkFolder();
		File vlc = new File("vlc-standin.exe").getAbsoluteFile();
		Files.copy(new File(System.getProperty("project.basedir"), "stubs/vlc-standin.exe").toPath(), vlc.toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		vlc.setExecutable(true);
		VLC_LOG.delete();
		Files.write(MEDIA.toPath(), new byte[] { 1 });

		// The database is filled here before the program exists, so the pool is set up directly
		// and the connection is closed before the program starts.
		DBConn.initConnectionPool();
		try (Connection conn = DBConn.getConnection()) {
			new ITEDBInit(conn).initialTable();
			ITEDB db = new ITEDB();
			db.initial(conn);
			BaseDevice tx = device(db, "TX2", TX, DeviceType.TX);
			BaseDevice rx1 = device(db, "RX3", RX1, DeviceType.RX);
			BaseDevice rx2 = device(db, "RX4", RX2, DeviceType.RX);
			Situation movie = new Situation("Movie");
			db.addSituation2DB(movie);
			situationDevice(db, movie, rx1, tx.getId());
			// Rx2 gets Tx id 0, the Not Change entry; the apply tests check that no set line
			// reaches Rx2.
			situationDevice(db, movie, rx2, 0);
			// Two minutes of today: the situation schedule is started only at 00:30, while both
			// VLC schedules are started, 00:30 with MEDIA and 00:40 with missing.mp4.
			for (int minute : new int[] { 30, 40 }) {
				ScheduleSituation ss = new ScheduleSituation();
				ss.setWeekGroup(String.valueOf(TODAY));
				ss.setStart(minute == 30);
				ss.setScheduleTime(time(0, minute));
				ss.setSituationId(movie.getId());
				db.addScheduleSituation2DB(ss);
				VLCSchedule vs = new VLCSchedule();
				vs.setWeekGroup(String.valueOf(TODAY));
				vs.setStart(true);
				vs.setScheduleTime(time(0, minute));
				vs.setFileName(minute == 30 ? MEDIA.getPath() : "missing.mp4");
				db.addVLCSchedule2DB(vs);
			}
		}

		// Started before the program; the constructor returns only once every listed device has
		// printed its listening line.
		standIn = ProgramRun.StandIn.oneTxTwoRx();
		ite = ProgramRun.start(false);
		ProgramRun.login(ite, "admin", "admin");
		// the VLC program, as its chooser on the VLC Schedule page sets it in this session
		doOnEdt(() -> ((VLCSchedulePanel) field(ite, "vlcSchedulePanel")).txVLCFileName.setText(vlc.getPath()));
		waitFor("the Tx group id", 10000, () -> ite.getTxDeviceByGroupId((short) 2) != null);
	}

	static BaseDevice device(ITEDB db, String name, String ip, DeviceType type) {
		BaseDevice d = new BaseDevice();
		d.setDeviceName(name);
		d.setIp(ip);
		d.setTcpReceivePort((short) 9001);
		d.setDeviceType(type);
		db.addDevice2DB(d);
		return d;
	}

	static void situationDevice(ITEDB db, Situation situation, BaseDevice rx, int txId) {
		SituationDevice sd = new SituationDevice();
		sd.setSituationId(situation.getId());
		sd.setRxDeviceId(rx.getId());
		sd.setTxDeviceId(txId);
		db.addSituationDevice2DB(sd);
	}

	static Calendar time(int hour, int minute) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, 0);
		return c;
	}

	@AfterClass
	public static void stopStandIn() throws Exception {
		standIn.stop();
	}

	/** A minute tick of a page's schedule timer, as its Timer thread makes it. */
	static void tick(String active, String timer, int week, int hour, int minute) throws Exception {
		// Reads the active object from ite by field name, then its timer, and calls doRun on the
		// test thread, so a tick fires at once instead of at the real minute.
		Object t = field(field(ite, active), timer);
		ProgramRun.call(t, "doRun", new Class<?>[] { int.class, int.class, int.class }, week, hour, minute);
	}

	static int rowOf(BroadcastRxDeviceTablePanel panel, String ip) {
		for (int row = 0; row < panel.table.getRowCount(); row++) {
			if (ip.equals(panel.getRowObject(row).getIp())) {
				return row;
			}
		}
		return -1;
	}

	/** Picks a Tx in a row's Tx column, as the column's combo editor does. */
	static void chooseTx(BroadcastRxDeviceTablePanel panel, String rxIp, String txIp) throws Exception {
		doOnEdt(() -> {
			BaseDevice tx = null;
			// If no listed Tx has the IP, tx stays null and null is written into the cell; if
			// several match, the last one wins.
			for (int i = 0; i < panel.cbTxDevices.listCount(); i++) {
				if (txIp.equals(panel.cbTxDevices.getIndexObject(i).getIp())) {
					tx = panel.cbTxDevices.getIndexObject(i);
				}
			}
			panel.table.setValueAt(tx, rowOf(panel, rxIp), BroadcastRxDeviceTableModel.COL_TX_DEVICE);
		});
	}

	static List<String> times(JTable table) throws Exception {
		return onEdt(() -> {
			List<String> t = new ArrayList<>();
			for (int row = 0; row < table.getRowCount(); row++) {
				// Rows are read in view order, so the list follows any sort set on the table.
				t.add(String.valueOf(table.getValueAt(row, ScheduleSituationTableModel.COL_SCHEDULE_TIME)));
			}
			return t;
		});
	}

	@Test
	public void scheduleDeleteButtonRemovesTheClickedRowAlsoWhenResorted() throws Exception {
		openTab(ite, ITE.TAB_SCHEDULE_SITUATION);
		ScheduleSituationPanel page = (ScheduleSituationPanel) field(ite, "scheduleSituationPanel");
		for (int hour : new int[] { 1, 2 }) {
			doOnEdt(() -> {
				page.cboxMon.setSelected(true);
				// Each pass adds a Monday schedule, at 01:00 and then 02:00, next to the two
				// seeded ones.
				page.cbHours.setSelectedItem(hour);
				page.cbMinutes.setSelectedItem(0);
				page.btnNewSituation.doClick();
			});
		}
		JTable table = page.scheduleSituationTablePanel.table;
		doOnEdt(() -> page.scheduleSituationTablePanel.rowSorter.setSortKeys(
				Arrays.asList(new RowSorter.SortKey(ScheduleSituationTableModel.COL_SCHEDULE_TIME, SortOrder.DESCENDING))));
		// Descending by time, the two new rows come before the seeded 00:40 and 00:30.
		assertEquals(Arrays.asList("02:00", "01:00", "00:40", "00:30"), times(table));

		doOnEdt(() -> {
			// View row 0 is 02:00 only because of the sort; its action button must delete that
			// row, not whatever sits at model row 0.
			table.editCellAt(0, ScheduleSituationTableModel.COL_ACTION_BUTTON);
			((JButton) table.getEditorComponent()).doClick();
		});
		assertEquals(Arrays.asList("01:00", "00:40", "00:30"), times(table));
		// Two seeded plus two new, minus the deleted one.
		assertEquals(3, ite.iteDb.getScheduleSituationDatasFromDB().size());
	}

	@Test
	public void exchangeAppliesTheChosenTx() throws Exception {
		openTab(ite, ITE.TAB_RX_EXCHANGE);
		BroadcastRxDeviceTablePanel panel = ite.rxExchangePanel.broadcastRxDeviceTablePanel;
		// Rows may not be there yet when the tab opens, so the test waits up to 15 s for both.
		waitFor("both Rx listed", 15000, () -> rowOf(panel, RX1) >= 0 && rowOf(panel, RX2) >= 0);
		chooseTx(panel, RX1, TX);
		int mark = standIn.mark();
		doOnEdt(ite.rxExchangePanel.btnApply::doClick);
		standIn.waitSaid(mark, RX1 + " set groupId=2");
		standIn.waitSaid(mark, RX1 + " set screenMode=1");
		// Rx2 had no Tx chosen, so it must receive nothing.
		assertFalse(standIn.saidSince(mark, RX2 + " set"));
	}

	@Test
	public void groupIsSavedAndApplied() throws Exception {
		openTab(ite, ITE.TAB_TXGROUP);
		TxGroupPanel page = ite.txGroupPanel;
		DataIdNameSetPanel names = page.dataIdNameSetPanel;
		doOnEdt(() -> {
			names.txName.setText("Hall");
			names.btnNewName.doClick();
		});
		// Both stored Rx must be listed as check boxes before they can be ticked.
		waitFor("the Rx to tick", 5000, () -> page.txGroupRxDevicePanel.rxDevicesCheckPanel.getCheckBoxListDevice().listCount() == 2);
		doOnEdt(() -> {
			page.txGroupRxDevicePanel.txDeviceSelectPanel.cbDevices.setSelectedIndex(0);
			for (int i = 0; i < 2; i++) {
				page.txGroupRxDevicePanel.rxDevicesCheckPanel.getCheckBoxListDevice().getIndexObject(i).setSelected(true);
			}
			// The boxes are ticked on their list objects rather than clicked, so the panel is
			// marked changed by hand before OK.
			page.txGroupRxDevicePanel.rxDevicesCheckPanel.setDataChanged(true);
			page.txGroupRxDevicePanel.deviceButtonPanel.btnOk.doClick();
		});
		// The database started with no groups, so Hall is the first and only one.
		assertEquals("Hall", ite.iteDb.getTxGroupDatasFromDB().get(0).getGroupName());
		assertEquals(2, ite.iteDb.getTxGroupDeviceDatasFromDB().values().iterator().next().size());

		int mark = standIn.mark();
		doOnEdt(page.txGroupRxDevicePanel.deviceButtonPanel.btnApply::doClick);
		standIn.waitSaid(mark, RX1 + " set groupId=2");
		standIn.waitSaid(mark, RX2 + " set groupId=2");
	}

	@Test
	public void monitorListsRxByGroupStartsScreensAndPlaysTheClickedTx() throws Exception {
		openTab(ite, ITE.TAB_BROADCAST);
		BroadcastRxDeviceTablePanel panel = ite.broadcastDevicePanel;
		doOnEdt(() -> {
			ite.broadcastPanel.scanSetupPanel.cbInterface.setSelectedItem("127.0.0.1 - 127.255.255.255");
			ite.broadcastPanel.scanSetupPanel.setScanSeconds(2);
			ite.broadcastPanel.scanSetupPanel.btnStartScan.doClick();
		});
		waitFor("the Rx with their Tx", 15000, () -> rowOf(panel, RX1) >= 0 && rowOf(panel, RX2) >= 0
				&& "TX2".equals(panel.table.getValueAt(rowOf(panel, RX1), BroadcastRxDeviceTableModel.COL_TX_DEVICE)));

		int mark = standIn.mark();
		// Unticking Start in RX1's row must send it screenMode=0.
		doOnEdt(() -> panel.table.setValueAt(false, rowOf(panel, RX1), BroadcastRxDeviceTableModel.COL_START));
		standIn.waitSaid(mark, RX1 + " set screenMode=0");

		doOnEdt(() -> {
			// A synthetic single left click five pixels inside the Tx cell, dispatched to the
			// table as a mouse would.
			Rectangle cell = panel.table.getCellRect(rowOf(panel, RX1), BroadcastRxDeviceTableModel.COL_TX_DEVICE, true);
			panel.table.dispatchEvent(new MouseEvent(panel.table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
					cell.x + 5, cell.y + 5, 1, false, MouseEvent.BUTTON1));
		});
		waitFor("VLC started", 5000, () -> VLC_LOG.exists() && read(VLC_LOG).contains("udp://@239.255.42.44:5004"));
	}

	static String read(File f) {
		try {
			return new String(Files.readAllBytes(f.toPath()));
		} catch (java.io.IOException e) {
			// Empty while the log does not exist or cannot be read, so waitFor keeps polling
			// instead of failing.
			return "";
		}
	}

	/** Saved schedules fire at their minute on their weekday when started, without the tab opened. */
	@Test
	public void savedScheduleAppliesItsSituationAtItsMinute() throws Exception {
		int mark = standIn.mark();
		// Three ticks that must not fire: the wrong minute, the next weekday (TODAY % 7 + 1, so
		// Saturday 7 wraps to Sunday 1), and 00:40, whose schedule is not started.
		tick("scheduleSituationSetActive", "timerScheduleSituation", TODAY, 0, 31);
		tick("scheduleSituationSetActive", "timerScheduleSituation", TODAY % 7 + 1, 0, 30);
		tick("scheduleSituationSetActive", "timerScheduleSituation", TODAY, 0, 40);
		Thread.sleep(1500);
		assertFalse(standIn.saidSince(mark, " set"));

		// The started 00:30 schedule applies Movie today: RX1 gets groupId=2 and infoDisplay=2,
		// Rx2 nothing.
		tick("scheduleSituationSetActive", "timerScheduleSituation", TODAY, 0, 30);
		standIn.waitSaid(mark, RX1 + " set groupId=2");
		standIn.waitSaid(mark, RX1 + " set infoDisplay=2");
		assertFalse(standIn.saidSince(mark, RX2 + " set"));
	}

	/** Unticking and ticking a saved VLC schedule's Start keeps its time and saves the new Start. */
	@Test
	public void savedVlcScheduleKeepsItsTimeWhenItsStartIsTicked() throws Exception {
		VLCScheduleTablePanel panel = ((VLCSchedulePanel) field(ite, "vlcSchedulePanel")).scheduleTablePanel;
		int row = times(panel.table).indexOf("00:40");
		VLCSchedule held = panel.getRowObject(row);
		// Ends with Start ticked, which the next test in name order needs for its 00:40 tick.
		for (boolean start : new boolean[] { false, true }) {
			doOnEdt(() -> panel.table.setValueAt(start, row, VLCScheduleTableModel.COL_START));
			Calendar time = ite.getVLCScheduleById(held.getId()).getScheduleTime();
			// After each toggle the time stays 0 * 60 + 40 = 40 minutes after midnight.
			assertEquals(40, time.get(Calendar.HOUR_OF_DAY) * 60 + time.get(Calendar.MINUTE));
			assertEquals(start, ite.iteDb.getVLCScheduleDatasFromDB().stream()
					.filter(v -> v.getId() == held.getId()).findFirst().get().getStart());
		}
	}

	@Test
	public void savedVlcScheduleStartsVlcWithItsFile() throws Exception {
		tick("vlcScheduleSetActive", "timerVLCSchedule", TODAY, 0, 30);
		waitFor("VLC started", 5000, () -> VLC_LOG.exists() && read(VLC_LOG).contains(" " + MEDIA.getPath()));

		tick("vlcScheduleSetActive", "timerVLCSchedule", TODAY, 0, 40);
		VLCSchedulePanel page = (VLCSchedulePanel) field(ite, "vlcSchedulePanel");
		// The 00:40 schedule, still started from the previous test, names missing.mp4, so the page
		// reports the missing file.
		waitFor("the error text", 5000, () -> page.lbStatus.getText().contains("Play file name does not exist!"));
	}

	@Test
	public void situationIsSavedRenamedAppliedAndDeleted() throws Exception {
		openTab(ite, ITE.TAB_SITUATION);
		DataIdNameSetPanel names = ite.situationPanel.situationSetPanel;
		BroadcastRxDeviceTablePanel panel = ite.situationPanel.situationRxDevicePanel.broadcastRxDeviceTablePanel;
		doOnEdt(() -> names.txName.setText(""));
		// An empty name disables New, so no nameless situation can be made.
		assertFalse(onEdt(names.btnNewName::isEnabled));
		doOnEdt(() -> {
			names.txName.setText("Party");
			names.btnNewName.doClick();
		});
		waitFor("both Rx listed", 5000, () -> panel.table.getRowCount() == 2);
		chooseTx(panel, RX1, TX);
		doOnEdt(ite.situationPanel.situationRxDevicePanel.situationDeviceButtonPanel.btnOk::doClick);
		Situation party = ite.iteDb.getSituationDatasFromDB().stream().filter(s -> "Party".equals(s.getName())).findFirst().get();
		// One stored row per listed Rx, the one without a chosen Tx included.
		assertEquals(2, ite.iteDb.getSituationDeviceDatasFromDB().get(party.getId()).size());

		int mark = standIn.mark();
		doOnEdt(ite.situationPanel.situationRxDevicePanel.situationDeviceButtonPanel.btnApply::doClick);
		standIn.waitSaid(mark, RX1 + " set groupId=2");
		standIn.waitSaid(mark, RX1 + " set screenMode=1");
		assertFalse(standIn.saidSince(mark, RX2 + " set"));

		doOnEdt(() -> names.listPanel.list.setSelectedValue(party, true));
		// Clicked with later because the rename input box is modal; answerInput types the new name
		// and presses OK.
		later(names.btnModifyName::doClick);
		ProgramRun.answerInput("Party2");
		waitFor("Party2 saved", 5000,
				() -> ite.iteDb.getSituationDatasFromDB().stream().anyMatch(s -> "Party2".equals(s.getName())));

		// JList selects by equals, here against a fresh Situation named Party2 rather than the
		// object held in the list.
		doOnEdt(() -> names.listPanel.list.setSelectedValue(new Situation("Party2"), true));
		later(names.btnDelName::doClick);
		assertEquals("Would you like to delete situation:'Party2' ?", answerOption("Yes"));
		// Only Movie from saveThenStart is left, and the Rx table ends empty.
		waitFor("Party2 deleted", 5000, () -> ite.iteDb.getSituationDatasFromDB().size() == 1);
		assertEquals(0, (int) onEdt(panel.table::getRowCount));
	}
}
