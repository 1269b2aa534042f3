/*
 * Drives the month attendance screen under Robolectric. Each test logs in through the shared rule,
 * opens the screen from the Menu, and picks a month through the toolbar's year-stepping dialog. It
 * then reads grid cells back through times. One test checks that a single-shift user never sees a
 * shift choice, one switches a multi-shift user's shift and expects the grid and the stored
 * selection to follow, and one takes the stub server offline and then retries. open and times are
 * public because the mark-attendance tests reuse them.
 */
package com.ralrobex.sarthak.view.home.fragments.attendance;

import static com.ralrobex.sarthak.AppTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;


import com.ralrobex.sarthak.AppTestSupport;
import com.ralrobex.sarthak.CalendarAdapter;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.data.modal.UserNew;
import com.ralrobex.sarthak.view.home.Home;
import com.ralrobex.sarthak.view.home.fragments.menu.Menu;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * My attendance for a month, opened from the Menu. The data file holds marks of March 2026
 * (asha on the 10th and 11th; ravi's morning shift on the 12th, his evening shift on the 13th).
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    public static Attendance open(Home home) {
        // The Menu must be shown and resumed before its view is used, or requireView would throw.
        AppTestSupport.waitFor(() -> shown(home) instanceof Menu && shown(home).isResumed());
        shown(home).requireView().findViewById(R.id.my_attendance).performClick();
        // The click only queues the fragment change; idling the main looper runs it before the
        // shown fragment is cast.
        shadowOf(Looper.getMainLooper()).idle();
        return (Attendance) shown(home);
    }

    /** Picks a month in the month picker the toolbar's calendar item opens, going to its year first. */
    private static void pickMonth(Home home, int month, int year) {
        shadowOf(home).clickMenuItem(R.id.calendar);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        int shownYear;
        // The dialog's title is the year it lists. Each pass steps one year toward the target,
        // positive forward and negative back, then fetches the latest dialog again because the
        // step may show a new one. A title that is not a number ends the loop with
        // NumberFormatException.
        while ((shownYear = Integer.parseInt(shadowOf(dialog).getTitle().toString())) != year) {
            dialog.getButton(shownYear < year ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowAlertDialog.getLatestAlertDialog();
        }
        // Items are months counted from zero, so 2 picks March, as the March, 2026 heading the
        // tests expect shows.
        shadowOf(dialog).clickOnItem(month);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The check-in and check-out lines the grid shows under a day of the month. */
    public static String times(Attendance attendance, int dayOfMonth) {
        CalendarAdapter adapter = (CalendarAdapter) attendance.mGridView.getAdapter();
        // A cell's position is the blanks before the first of the month plus the day less one:
        // with three leading blanks, day 10 sits at position 12.
        LinearLayout cell = (LinearLayout) adapter.getView(adapter.leadingBlanks + dayOfMonth - 1, null, attendance.mGridView);
        // Checking that the first child holds the day number guards the position arithmetic before
        // the time text is read.
        assertEquals(String.valueOf(dayOfMonth), ((TextView) cell.getChildAt(0)).getText().toString());
        // The second child holds the check-in line, a newline and the check-out line, so a day
        // with only a check-in ends in a bare newline and an unmarked day is empty.
        return ((TextView) cell.getChildAt(1)).getText().toString();
    }

    @Test
    public void marksOfAnotherMonthShowInTheGrid() throws Exception {
        Attendance attendance = open(app.startHome("asha", "asha123"));
        assertEquals("Asha Verma", attendance.name.getText().toString());
        // A user with one shift never sees the shift choice.
        assertEquals(View.GONE, attendance.radioGroupShift.getVisibility());

        pickMonth((Home) attendance.requireActivity(), 2, 2026);

        assertEquals("March, 2026", attendance.monthYear.getText().toString());
        // Marks load asynchronously after the month changes, so the test waits for the first
        // marked day to fill before reading any cell.
        AppTestSupport.waitFor(() -> !times(attendance, 10).isEmpty());
        assertEquals("09.05 AM\n05.10 PM", times(attendance, 10));
        assertEquals("09.20 AM\n", times(attendance, 11));
        assertEquals("", times(attendance, 12));
    }

    @Test
    public void multiShiftUsersSwitchTheShiftOfTheShownMonth() throws Exception {
        // The stub user gets a registered face before logging in, and the shifts are stored for
        // the session before Home starts, so the screen can build one radio button per shift.
        app.server.user("ravi").addProperty("face", "registered-face");
        UserNew ravi = app.logIn("ravi", "ravi123");
        app.storeShifts(ravi);
        Attendance attendance = open(app.startHome());
        RadioButton morning = (RadioButton) attendance.radioGroupShift.getChildAt(0);
        RadioButton evening = (RadioButton) attendance.radioGroupShift.getChildAt(1);
        // The buttons show only once the shifts are in place, and the first shift starts checked.
        AppTestSupport.waitFor(() -> morning.getVisibility() == View.VISIBLE);
        assertTrue(morning.isChecked());
        assertEquals("EVENING (01:00 PM - 05:00 PM)", evening.getText().toString());

        pickMonth((Home) attendance.requireActivity(), 2, 2026);
        AppTestSupport.waitFor(() -> !times(attendance, 12).isEmpty());
        // Only the checked shift's marks show: the morning shift fills the 12th, while the 13th,
        // an evening mark, stays empty.
        assertEquals("08.02 AM\n11.58 AM", times(attendance, 12));
        assertEquals("", times(attendance, 13));

        // Switching the shift reloads the same month for the evening shift, swaps which day is
        // filled and stores the choice, with the second shift saved as 2.
        evening.performClick();
        AppTestSupport.waitFor(() -> !times(attendance, 13).isEmpty());
        assertEquals("01.05 PM\n", times(attendance, 13));
        assertEquals("", times(attendance, 12));
        assertEquals("March, 2026", attendance.monthYear.getText().toString());
        assertEquals(2, app.sessionStore().getLoggedInUser().getSelectedShift());
    }

    @Test
    public void aFailedLoadShowsTheMessageAndRetryReloadsTheMonth() throws Exception {
        Attendance attendance = open(app.startHome("asha", "asha123"));
        // Going offline only after the screen has opened makes the month load fail while Home is
        // already up.
        app.server.goOffline();

        pickMonth((Home) attendance.requireActivity(), 2, 2026);
        AppTestSupport.waitFor(() -> attendance.retry.getVisibility() == View.VISIBLE);
        assertEquals(attendance.getString(R.string.network_error_retry), attendance.message.getText().toString());
        // After the failure the progress is hidden, the message asks to retry and the grid stays
        // empty.
        assertEquals(View.GONE, attendance.progress.getVisibility());
        assertEquals("", times(attendance, 10));

        app.server.comeBack();
        // Retry reloads the shown month rather than the current one, so the March marks reappear
        // and the retry button hides again.
        attendance.retry.performClick();
        AppTestSupport.waitFor(() -> !times(attendance, 10).isEmpty());
        assertEquals("09.05 AM\n05.10 PM", times(attendance, 10));
        assertEquals(View.GONE, attendance.retry.getVisibility());
    }
}
