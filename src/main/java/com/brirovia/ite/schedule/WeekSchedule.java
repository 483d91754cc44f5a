/*
 * Holds one weekly schedule entry: a comma-separated list of weekday numbers, an on/off flag and a
 * time of which only hour and minute count. It answers whether a given weekday, hour and minute
 * fall on it. Entries are read from JSON by Jackson through the three tagged fields, checked with
 * isValid and copied with assign. equals compares only the weekdays and hour:minute.
 */
package com.brirovia.ite.schedule;

import com.brirovia.data.DataId;
import com.brirovia.utility.StrUtil;
import com.brirovia.utility.StringUtil;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WeekSchedule extends DataId {
  public final static Logger LOGGER =
          LoggerFactory.getLogger(WeekSchedule.class.getName());

  public static final String TAG_WEEK_GROUP = "week_group";
  public static final String TAG_START = "start";
  public static final String TAG_SCHEDULE_TIME = "schedule_time";

  /**
   * 星期
   */
  @JsonProperty(WeekSchedule.TAG_WEEK_GROUP)
  protected String weekGroup = ""; // "0,1,2,3,4,5,6"
  /**
   * 開始或停止
   */
  @JsonProperty(WeekSchedule.TAG_START)
  protected boolean start = false;
  /**
   * 時間
   */
  @JsonProperty(WeekSchedule.TAG_SCHEDULE_TIME)
  protected Calendar scheduleTime = null;

  public String getWeekGroup() {
    return weekGroup;
  }

  public void setWeekGroup(String weekGroup) {
    this.weekGroup = weekGroup;
  }

  public static String[] weekGroupCsv2Array(String weekGroupCsv) {
    // The split does no trimming, so "1, 2" yields " 2", which isValid then rejects. An empty
    // string yields one empty element, and null throws a NullPointerException.
    return weekGroupCsv.split(",");
  }

  public static String list2WeekGroupCsv(List<String> weeks) {
    return StringUtil.toString(weeks, ',');
  }

  public String[] getWeekGroup2Array() {
    return weekGroupCsv2Array(weekGroup);
  }

  public boolean getStart() {
    return start;
  }

  public void setStart(boolean start) {
    this.start = start;
  }

  public Calendar getScheduleTime() {
    return scheduleTime;
  }

  /** 參數當 Calendar 時，只取時間中的時與分，其中年與月會直接帶入 0，日帶入 1，秒與毫秒，會直接帶入 0 */
  public void setScheduleTime(Calendar scheduleTime) {
    // The Calendar passed in is stored and then changed in place, so the caller's object also gets
    // year 0, January 1st and zero seconds. A null argument throws a NullPointerException on the
    // next line.
    this.scheduleTime = scheduleTime;
    this.scheduleTime.set(Calendar.YEAR, 0);
    this.scheduleTime.set(Calendar.MONTH, 0);
    this.scheduleTime.set(Calendar.DAY_OF_MONTH, 1);
    this.scheduleTime.set(Calendar.SECOND, 0);
    this.scheduleTime.set(Calendar.MILLISECOND, 0);
  }

  /** 參數當 long 時，會去轉換為 calendar，只取時間中的時與分，其中年與月會直接帶入 0，日帶入 1，秒與毫秒，會直接帶入 0 */
  public void setScheduleTime(long time) {
    // Calendar.getInstance uses the default time zone, so the stored hour and minute are the local
    // clock time of that instant.
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(time);
    setScheduleTime(c);
  }

  @Override
  public String isValid() {
    // isValid returns an empty string when the entry is valid and a message otherwise. For
    // example, "0,7" gives "week:7 is not right.", and "0,,2" fails to parse at position 1.
    if (StrUtil.isEmpty(weekGroup)) {
      return "week(s) is empty.";
    }

    String[] weeks = weekGroupCsv2Array(weekGroup);
    for (int i=0; i<weeks.length ; i++) {
      try {
        int v = Integer.parseInt(weeks[i]);
        if (v < 0 || v >6) {
          return "week:" + v + " is not right.";
        }
      } catch(Exception e) {
        return "week is not right on position:" + i + ".";
      }
    }

    if (scheduleTime == null) {
      return "Schedule time is null.";
    }
    return "";
  }

  @Override
  public void assign(Object obj) {
    if (obj == null) {
      return;
    }

    super.assign(obj);
    if (obj instanceof WeekSchedule) {
      WeekSchedule srcObj = (WeekSchedule) obj;

      this.setWeekGroup(srcObj.getWeekGroup());
      this.setStart(srcObj.getStart());
      // The time is read first (the source may be this schedule) and copied, not shared.
      Calendar srcTime = srcObj.getScheduleTime();
      this.scheduleTime = null;
      if (srcTime != null) {
        this.setScheduleTime((Calendar) srcTime.clone());
      }
    }
  }

  /**
   * Prints only HH:mm of scheduleTime, or null when it is not set.
   */
  public String toString() {
    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
    return  "WeekSchedule=["
            + "id="
            + id
            + ", weekGroup="
            + weekGroup
            + ", start="
            + start
            +", scheduleTime="
            + (this.scheduleTime == null ? null : sdf.format(this.scheduleTime.getTime()))
            + "]"
    ;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj instanceof WeekSchedule) {
      WeekSchedule srcObj = (WeekSchedule)obj;

      // 只判斷，星期，與時鐘的設定，是否有相等，其他會忽略
      if (weekGroup == null) {
        return false;
      } else {
        // The weekday lists are compared as exact text, so "1,2" and "2,1" are not equal even
        // though they name the same days.
        if (!weekGroup.equals(srcObj.getWeekGroup())) {
          return false;
        }
      }

      if (scheduleTime == null) {
        return false;
      } else {
        if (srcObj.getScheduleTime() == null) {
          return false;
        }

        // 判斷時
        if (scheduleTime.get(Calendar.HOUR_OF_DAY) != srcObj.getScheduleTime().get(Calendar.HOUR_OF_DAY)) {
          return false;
        }
        // 判斷分
        if (scheduleTime.get(Calendar.MINUTE) != srcObj.getScheduleTime().get(Calendar.MINUTE)) {
          return false;
        }
      }

      return true;
    } else {
      return false;
    }
  }

  /**
   * Any parse failure is logged only at trace level and returns null, so callers must check the
   * result.
   */
  public static WeekSchedule parseJSON(String jsonStr) {
    WeekSchedule aResult = null;
    try {
      ObjectMapper mapper = new ObjectMapper();
      JsonFactory jf = new JsonFactory();
      JsonParser jp = jf.createParser(jsonStr);
      if (jp != null) {
        aResult = mapper.readValue(jp, WeekSchedule.class);
      }
    } catch (Exception e) {
      LOGGER.trace(e.toString(), e);
    }
    return aResult;
  }

  /**
   * 系統時間進入後，判斷，目前時間，是否在目前排程設定中，判斷為在排程內，則回覆 true，否則回覆 false
   *
   * @param nowWeek 星期幾，參考 Calendar 的星期列舉值，例如，Calendar.Sunday
   * @param nowHour 今天時間的時
   * @param nowMin 今天時間的分
   * @return boolean
   *
   */
  public boolean isOnSchedule(int nowWeek, int nowHour, int nowMin) {
    // 判斷星期
    int index = this.getWeekGroup().indexOf(String.valueOf(nowWeek));
    // indexOf searches the CSV text for the digit. For nowWeek 3 and weekGroup "0,3,5" the index
    // is 2, so the check passes; the digit counts wherever it appears in the text.
    if (index < 0) { // 星期不在設定的星期中，不啟動
      return false;
    }

    if (!this.getStart()) {
      return false;
    }


    // An entry without a time never fires; isValid reports that case.
    Calendar st = this.getScheduleTime();
    if (st == null) {
      return false;
    }
    int hour = st.get(Calendar.HOUR_OF_DAY);
    int minute = st.get(Calendar.MINUTE);

    // Only an exact hour and minute match fires. A 08:30 entry matches only the tick with hour 8
    // and minute 30, so with one tick per minute it fires at most once on each listed day.
    if ((hour == nowHour) && (minute == nowMin)) {
      return true;
    } else {
      return false;
    }
  }
}
