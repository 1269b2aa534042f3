/*
 * Robolectric tests for shift alerts: each test starts with the test user logged in through the
 * AppTestSupport rule and the keyguard locked, sets holidays or attendance, and then triggers
 * scheduling through Home or straight through the session store. It reads the single alarm from
 * ShadowAlarmManager and compares it with alertTime for the 09:00:00 check-in or the 17:00:00
 * check-out. AlertActivity is built directly, or from the intent a fired alarm starts, to check
 * its text, buttons, vibration, tone, wake lock and closing.
 */
package com.ralrobex.sarthak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.KeyEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralrobex.sarthak.data.modal.Attendance;
import com.ralrobex.sarthak.data.modal.MarkAttendance;
import com.ralrobex.sarthak.data.modal.UserNew;
import com.ralrobex.sarthak.view.home.Home;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

/** The shift alarm scheduled from Home, the alert it opens and the alert's buttons. */
@RunWith(RobolectricTestRunner.class)
public class AlertActivityTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    private final Application application = RuntimeEnvironment.getApplication();
    private ShadowAlarmManager alarms;
    private UserNew asha;
    /** The first working day from today, and the one after it. */
    private LocalDate day0;
    private LocalDate day1;

    @Before
    public void logInAsha() throws Exception {
        alarms = shadowOf(application.getSystemService(AlarmManager.class));
        asha = app.logIn("asha", "asha123");
        // The phone is locked when the alert rings.
        shadowOf(application.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        // day0 may be today; alertTime then skips past the half hours already gone, so the tests
        // hold at any time of day.
        day0 = workingDayFrom(LocalDate.now());
        day1 = workingDayFrom(day0.plusDays(1));
    }

    private static LocalDate workingDayFrom(LocalDate day) {
        // Only Saturday and Sunday are skipped, not holidays; a Saturday gives the following
        // Monday.
        while (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY) {
            day = day.plusDays(1);
        }
        return day;
    }

    /** The alert rings 30 minutes after the shift time, or at the next half hour after that still to come. */
    private static long alertTime(LocalDate day, String shiftTime) {
        // Shift time on the given day in the device zone; for example, 09:00:00 today with the
        // time now at 10:10 steps through 09:30 and 10:00 to return 10:30, while on a later day
        // one step gives 09:30.
        long time = day.atTime(LocalTime.parse(shiftTime)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long now = System.currentTimeMillis();
        // A do-while, so at least one half hour is always added, even when the shift time is still
        // ahead.
        do {
            time += 30 * 60 * 1000;
        } while (time <= now);
        return time;
    }

    private long scheduled() {
        ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // Asserting exactly one alarm checks that rescheduling replaces the earlier alarm; it runs
        // before getTriggerAtMs, so a missing alarm fails here rather than with a null
        // dereference.
        assertEquals(1, alarms.getScheduledAlarms().size());
        return alarm.getTriggerAtMs();
    }

    private void schedule() {
        app.sessionStore().getAlertForNextShift(application);
    }

    private void holidays(LocalDate from, LocalDate to) {
        // The range includes both ends; each day is written in ISO form and joined by commas,
        // replacing any earlier list, and commit writes it synchronously before the next schedule
        // reads it.
        List<String> days = new ArrayList<>();
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
            days.add(day.toString());
        }
        ((SharedPreferences) app.sessionStore().primary).edit().putString("HolidayList", String.join(",", days)).commit();
    }

    private void checkedIn(boolean alsoOut) {
        Attendance attendance = new Attendance();
        // Empty MarkAttendance objects are enough here: only whether a check-in and a check-out
        // are present is set.
        attendance.setCheckIn(new MarkAttendance());
        if (alsoOut) {
            attendance.setCheckOut(new MarkAttendance());
        }
        TaskDispatcher.saveAttendance(asha, attendance);
    }

    private AlertActivity ring() {
        return Robolectric.buildActivity(AlertActivity.class).setup().get();
    }

    @Test
    public void homeSchedulesTheAlertAndTheAlarmOpensIt() {
        // Permissions, exact alarms and the battery-optimization exemption are all granted before
        // Home is created.
        shadowOf(application).grantPermissions(Manifest.permission.WAKE_LOCK, Manifest.permission.DISABLE_KEYGUARD,
                Manifest.permission.VIBRATE, Manifest.permission.CAMERA);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        shadowOf(application.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(application.getPackageName(), true);
        Robolectric.buildActivity(Home.class).setup();
        // Idles one second of main-looper time so that work Home posts during setup runs before
        // the alarm is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(alertTime(day0, "09:00:00"), scheduled());

        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        ShadowLooper.idleMainLooper();
        // The fired alarm must start AlertActivity, and its intent is reused to build the activity
        // under test.
        Intent opened = shadowOf(application).getNextStartedActivity();
        assertEquals(AlertActivity.class.getName(), opened.getComponent().getClassName());
        AlertActivity alert = Robolectric.buildActivity(AlertActivity.class, opened).setup().get();
        assertEquals("Please mark your check-in.", alert.textViewMessage.getText().toString());
        assertEquals(alert.getString(R.string.on_leave), alert.buttonYES.getText().toString());
        assertTrue(shadowOf(application.getSystemService(Vibrator.class)).isVibrating());
        // Marks the tone as loaded, which the shadow does not do by itself; playback is then
        // awaited by polling, since it can happen later.
        shadowOf(alert.soundPool).notifyResourceLoaded(R.raw.only_tone, true);
        AppTestSupport.waitFor(() -> shadowOf(alert.soundPool).wasResourcePlayed(R.raw.only_tone));
    }

    @Test
    public void holidaysAndTheWeekendAreSkipped() {
        holidays(day0, day0);
        schedule();
        assertEquals(alertTime(day1, "09:00:00"), scheduled());
        // Every working day left in that week is a holiday: the alert moves past the weekend.
        holidays(day0, day0.with(TemporalAdjusters.nextOrSame(DayOfWeek.FRIDAY)));
        schedule();
        // For example, if day0 is a Wednesday, Wednesday to Friday become holidays and
        // next(MONDAY) gives the following Monday; this second holidays call replaces the first
        // list.
        assertEquals(alertTime(day0.with(TemporalAdjusters.next(DayOfWeek.MONDAY)), "09:00:00"), scheduled());
    }

    @Test
    public void onLeaveMovesTheAlertToTheNextWorkingDay() {
        // Today is a holiday, so the alert is for a coming day whatever the time now.
        holidays(LocalDate.now(), LocalDate.now());
        // first can differ from day0 when day0 is today, because today is a holiday here.
        LocalDate first = workingDayFrom(LocalDate.now().plusDays(1));
        AlertActivity alert = ring();
        assertEquals(alertTime(first, "09:00:00"), alert.alert.getTime());
        alert.buttonYES.performClick();
        // Leave on first pushes the check-in alert to the working day after it, and the activity
        // closes.
        assertEquals(alertTime(workingDayFrom(first.plusDays(1)), "09:00:00"), scheduled());
        assertTrue(alert.isFinishing());
        // A check-in after all clears the leave: the alert is for the check-out.
        checkedIn(false);
        schedule();
        // The check-out alert is for first, not today, because today is a holiday.
        assertEquals(alertTime(first, "17:00:00"), scheduled());
    }

    @Test
    public void afterCheckInTheAlertIsForCheckOutAndAfterCheckOutForTheNextDay() {
        checkedIn(false);
        AlertActivity alert = ring();
        assertEquals("Please mark your check-out.", alert.textViewMessage.getText().toString());
        assertEquals(alert.getString(R.string.still_working), alert.buttonYES.getText().toString());
        // Still working reschedules the check-out alert on day0 and closes the alert.
        alert.buttonYES.performClick();
        assertEquals(alertTime(day0, "17:00:00"), scheduled());
        assertTrue(alert.isFinishing());
        // Saving both a check-in and a check-out replaces the earlier attendance, so the next
        // alert is the check-in on day1.
        checkedIn(true);
        AlertActivity next = ring();
        assertEquals("Please mark your check-in.", next.textViewMessage.getText().toString());
        next.buttonNO.performClick();
        assertEquals(alertTime(day1, "09:00:00"), scheduled());
    }

    @Test
    public void theAlertClosesItself() {
        AlertActivity alert = ring();
        // Volume keys silence it but leave it open; after 30 s it closes.
        alert.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(shadowOf(application.getSystemService(Vibrator.class)).isVibrating());
        assertFalse(alert.isFinishing());
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertTrue(alert.isFinishing());
        // With no user logged in there is nothing to alert about.
        app.sessionStore().clearPreferences();
        // With the session cleared, the activity finishes during setup.
        assertTrue(ring().isFinishing());
    }

    @Test
    public void theDeviceStaysAwakeAndTheToneRepeatsOnlyUntilTheAlertCloses() throws InterruptedException {
        ActivityController<AlertActivity> controller = Robolectric.buildActivity(AlertActivity.class).setup();
        AlertActivity alert = controller.get();
        PowerManager.WakeLock awake = ShadowPowerManager.getLatestWakeLock();
        assertTrue(awake.isHeld());
        // Threads are snapshotted before the tone plays, so the one it starts can be found by
        // difference.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        shadowOf(alert.soundPool).notifyResourceLoaded(R.raw.only_tone, true);
        AppTestSupport.waitFor(() -> shadowOf(alert.soundPool).wasResourcePlayed(R.raw.only_tone));
        // Timer threads are named Timer- and a number by default; findFirst().get() fails the test
        // if no new one appeared.
        Thread tone = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getName().startsWith("Timer-") && !before.contains(t)).findFirst().get();
        // Destroying the activity must release the wake lock and end the timer thread; join waits
        // at most 5 s before the liveness check.
        controller.pause().stop().destroy();
        assertFalse(awake.isHeld());
        tone.join(5000);
        assertFalse(tone.isAlive());
    }

    @Test
    public void aShiftChangeSchedulesTheAlertAgain() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // Only the check-in time changes; the check-out stays 17:00:00, as the shift text below
        // shows.
        asha.setShift_Check_In_Time("10:30:00");
        app.sessionStore().saveUser(asha);
        // Idling the main looper delivers the SHIFT_CHANGE local broadcast to Home before the
        // alarm is read.
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("SHIFT_CHANGE"));
        ShadowLooper.idleMainLooper();
        assertEquals(alertTime(day0, "10:30:00"), scheduled());
        assertEquals(home.getString(R.string.shift) + " : 10:30:00 - 17:00:00", home.shiftTimeView.getText().toString());
    }
}
