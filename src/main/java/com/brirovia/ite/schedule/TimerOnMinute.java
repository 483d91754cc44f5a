package com.brirovia.ite.schedule;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 此類別，會在每分鐘多 00 秒時進入處理
 *
 */
public abstract class TimerOnMinute {
  final public Logger LOGGER = LoggerFactory.getLogger(getClass().getName());

  private Timer timerSchedule; // 處理計時器綁定排程

  protected abstract void doRun(int nowWeek, int nowHour, int nowMin);

  /**
   * Any earlier timer is cancelled first, so calling start twice never leaves two timers firing
   * doRun.
   */
  public void start() {
    cancel();

    int timerPerMSecs = 60000; // 每一次 timer 的間隔時間 (每隔 1 分鐘執行一次)

    // 底下的運算，會讓第一次的執行，於下一分鐘的 00 秒執行到
    Calendar now = Calendar.getInstance();
    Calendar nextMinute = Calendar.getInstance();
    // A full minute is added before seconds and milliseconds are zeroed, so the first run is
    // always in the future. For example, at 10:15:42.300 this gives 10:16:00.000, a delay of
    // 17,700 ms.
    nextMinute.setTimeInMillis(nextMinute.getTimeInMillis() + timerPerMSecs);
    nextMinute.set(Calendar.SECOND, 0);
    nextMinute.set(Calendar.MILLISECOND, 0);

    long delay = nextMinute.getTimeInMillis() - now.getTimeInMillis();

    timerSchedule = new Timer();
    timerSchedule.scheduleAtFixedRate(
        new TimerTask() {

          // 每次都去取目前的時間，做為判斷
          @Override
          public void run() {
            // The minute passed on is the one this tick was planned for: ticks run at a fixed rate
            // from second 00, so a late tick neither drifts nor skips its minute.
            Calendar current = Calendar.getInstance();
            current.setTimeInMillis(scheduledExecutionTime());
            int nowWeek = current.get(Calendar.DAY_OF_WEEK);
            int nowHour = current.get(Calendar.HOUR_OF_DAY);
            int nowMin = current.get(Calendar.MINUTE);

            LOGGER.debug(
                "timer for schedule, week:"
                    + nowWeek
                    + ",  h:"
                    + nowHour
                    + ", nowMinute:"
                    + nowMin);
            // doRun runs on the Timer's single background thread, so a slow subclass delays the
            // following ticks.
            doRun(nowWeek, nowHour, nowMin);
          }
        },
        delay,
        timerPerMSecs);
  }

  /**
   * Does nothing when no timer exists. A cancelled Timer cannot be reused, so start always creates
   * a new one.
   */
  public void cancel() {
    if (timerSchedule != null) {
      timerSchedule.cancel();
      timerSchedule = null;
    }
  }
}
