/*
 * Tests three behaviors. When TimerOnWeekSchedule runs at 9:00, the entry with no time is skipped
 * and only the 9:00 entry fires. VLCSchedule.assign gives the copy its own time, or null when the
 * source has none. The company-id query carries its expected command id.
 */
package com.brirovia.ite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brirovia.ite.command.CommandGetCompanyId;
import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.ite.schedule.TimerOnWeekSchedule;
import com.brirovia.ite.schedule.WeekSchedule;
import com.brirovia.ite.vlc.VLCSchedule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

/** Weekly schedule entries, as the minute timers and the Modify of the schedule pages use them. */
public class ScheduleTest {
	/**
	 * Builds an enabled entry in week group "2" at the given hour and minute. Only the time
	 * differs from the unset entry in the first test.
	 */
	static VLCSchedule at(int hour, int minute) {
		VLCSchedule s = new VLCSchedule();
		s.setWeekGroup("2");
		s.setStart(true);
		s.setScheduleTime(PagesTest.time(hour, minute));
		return s;
	}

	@Test
	public void entryWithoutTimeDoesNotStopTheOthers() throws Exception {
		List<WeekSchedule> fired = new ArrayList<>();
		// doSchedule only records each entry that fires, so the test can count the entries.
		TimerOnWeekSchedule timer = new TimerOnWeekSchedule() {
			@Override
			protected void doSchedule(WeekSchedule obj, int nowWeek, int nowHour, int nowMin) {
				fired.add(obj);
			}
		};
		VLCSchedule unset = new VLCSchedule();
		unset.setWeekGroup("2");
		unset.setStart(true);
		VLCSchedule nine = at(9, 0);
		timer.refreshVector(new Vector<>(Arrays.asList(unset, nine)));
		// doRun is private to the test, so it is called by reflection with week 2, hour 9 and
		// minute 0. The entry without a time must not keep the 9:00 entry from firing.
		ProgramRun.call(timer, "doRun", new Class<?>[] { int.class, int.class, int.class }, 2, 9, 0);
		assertEquals(1, fired.size());
		assertEquals(nine, fired.get(0));
	}

	@Test
	public void copiedScheduleKeepsItsOwnTime() {
		VLCSchedule copy = at(9, 0);
		// Assigning from an entry without a time must clear the copy's 9:00 to null.
		copy.assign(new VLCSchedule());
		assertNull(copy.getScheduleTime());

		VLCSchedule source = at(9, 0);
		copy.assign(source);
		// Moving the copy to hour 10 must leave the source at 9, so assign must not share the
		// Calendar.
		copy.getScheduleTime().set(Calendar.HOUR_OF_DAY, 10);
		assertEquals(9, source.getScheduleTime().get(Calendar.HOUR_OF_DAY));
	}

	@Test
	public void companyIdQuerySendsItsOwnId() {
		assertEquals(CommandPayloads.COMMAND_GET_COMPANY_ID, CommandGetCompanyId.create_command().getCommandId());
	}
}
