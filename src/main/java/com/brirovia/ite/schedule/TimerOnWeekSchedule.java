/*
 * Checks every WeekSchedule entry against each minute tick from TimerOnMinute and passes each
 * non-null entry whose isOnSchedule matches that tick's weekday, hour and minute to the subclass's
 * doSchedule. setVector keeps the caller's Vector itself and ignores null.
 */
package com.brirovia.ite.schedule;

import java.util.Vector;

/** 此類別是，依據每星期 (week) 的方式，設定資料內容 */
public abstract class TimerOnWeekSchedule extends TimerOnMinute {
  protected Vector<WeekSchedule> vector = new Vector<WeekSchedule>();

  public TimerOnWeekSchedule(Vector<WeekSchedule> vector) {
    setVector(vector);
  }

  public TimerOnWeekSchedule() {
  }

  public void setVector(Vector<WeekSchedule> vector) {
    if (vector == null) {
      return;
    }

    this.vector = vector;
  }

  public void refreshVector(Vector<Object> vector) {
    // This clears the list in place, so a Vector handed in through setVector is emptied for its
    // owner too.
    this.vector.clear();
    if (vector == null) {
      return;
    }
    for (Object obj : vector) {
      if (obj instanceof WeekSchedule) {
        this.vector.add((WeekSchedule) obj);
      }
    }
  }

  protected abstract void doSchedule(WeekSchedule obj, int nowWeek, int nowHour, int nowMin);

  @Override
  protected void doRun(int nowWeek, int nowHour, int nowMin) {
    if (vector == null) {
      return;
    }

    for (WeekSchedule obj : vector) {
      LOGGER.trace("doRun obj:" + obj);
      if (obj == null || !obj.isOnSchedule(nowWeek, nowHour, nowMin)) {
        continue;
      }

      doSchedule(obj, nowWeek, nowHour, nowMin);
    }
  }
}
