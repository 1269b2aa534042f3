/*
 * Tests the My team list for a chosen date. open() starts Home, waits for the resumed Menu and
 * taps the my_team tile; pickDate then sets a date in the toolbar's DatePickerDialog, which starts
 * the load. The server answers five members per page. scrollDown scrolls past the end of the list
 * to ask for the next page, and rows() counts the adapter's items rather than laid-out children,
 * so rows not yet on screen are counted too. The tests cover paging, a later page that fails, a
 * change of date and the retry row after a failed first load.
 */
package com.ralrobex.sarthak.view.home.fragments.my_team;

import static com.ralrobex.sarthak.AppTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrobex.sarthak.AppTestSupport;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.data.modal.TeamInfo;
import com.ralrobex.sarthak.view.home.Home;
import com.ralrobex.sarthak.view.home.fragments.menu.Menu;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * My team's status for a date, opened from the Menu. asha's office has six members in the
 * data file; on 2026-03-10 asha checked in and out and dev checked in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTeamTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    private MyTeam open() throws Exception {
        Home home = app.startHome("asha", "asha123");
        AppTestSupport.waitFor(() -> shown(home) instanceof Menu && shown(home).isResumed());
        shown(home).requireView().findViewById(R.id.my_team).performClick();
        // Idling runs the tile's fragment transaction, so the shown fragment is already MyTeam
        // when it is cast.
        shadowOf(Looper.getMainLooper()).idle();
        return (MyTeam) shown(home);
    }

    /** Picks a date in the picker that the toolbar's calendar item opens. */
    private static void pickDate(MyTeam myTeam, int year, int month, int day) {
        shadowOf(myTeam.requireActivity()).clickMenuItem(R.id.calendar);
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, as DatePicker does, so 2 is the third month.
        dialog.updateDate(year, month, day);
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The empty row with its retry button is not in items, so a failed first load gives 0.
     */
    private static int rows(MyTeam myTeam) {
        return myTeam.adapter.items.size();
    }

    /** The row the list shows at a position, laid out as on screen. */
    private static MyTeamAdapter$ViewHolder row(MyTeam myTeam, int position) {
        RecyclerView list = myTeam.recyclerView;
        // Scrolling first and idling for 100 ms lets the list lay out and bind the position;
        // without that, findViewHolderForAdapterPosition can return null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return (MyTeamAdapter$ViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    /** Scrolls to the end of the list, as the user does to see more. */
    private static void scrollDown(MyTeam myTeam) {
        // The first idle lets the last page's layout settle; a scroll of 100000 pixels reaches the
        // end whatever the row heights are, and the idle after it runs the load that the scroll
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        myTeam.recyclerView.scrollBy(0, 100_000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTeamOfAPickedDateLoadsInPagesOfFive() throws Exception {
        MyTeam myTeam = open();
        pickDate(myTeam, 2026, 2, 10);
        AppTestSupport.waitFor(() -> rows(myTeam) == 5);

        MyTeamAdapter$ViewHolder asha = row(myTeam, 0);
        assertEquals("Asha Verma", asha.name.getText().toString());
        assertEquals("Block Coordinator", asha.designation.getText().toString());
        assertEquals("Out", asha.status.getText().toString());
        assertEquals("17:10:00", asha.time.getText().toString());
        assertEquals("Block Office Rampur", asha.attendanceLocation.getText().toString());
        assertEquals("23 m", asha.distance.getText().toString());
        // The row shows another member with no time given: the earlier member's time goes.
        myTeam.recyclerView.setItemAnimator(null);
        ((TeamInfo) myTeam.adapter.items.get(0)).setTime(null);
        myTeam.adapter.notifyItemChanged(0);
        assertEquals("", row(myTeam, 0).time.getText().toString());
        MyTeamAdapter$ViewHolder dev = row(myTeam, 2);
        assertEquals("Dev Sharma", dev.name.getText().toString());
        assertEquals("In", dev.status.getText().toString());
        // An "In" status is drawn in the color rgb(0x4C, 0xAF, 0x50).
        assertEquals(Color.rgb(0x4C, 0xAF, 0x50), dev.status.getCurrentTextColor());
        assertEquals("Absent", row(myTeam, 1).status.getText().toString());

        scrollDown(myTeam);
        AppTestSupport.waitFor(() -> rows(myTeam) == 6);
        assertEquals("Kavita Joshi", ((TeamInfo) myTeam.adapter.items.get(5)).getName());
        scrollDown(myTeam);
        // Six members is the whole team, so after a further scroll and a one-second idle the count
        // stays at 6.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(6, rows(myTeam));
    }

    @Test
    public void aLaterPageThatFailedIsAskedForAgainOnceTheServerIsBack() throws Exception {
        MyTeam myTeam = open();
        pickDate(myTeam, 2026, 2, 10);
        AppTestSupport.waitFor(() -> rows(myTeam) == 5);
        app.server.goOffline();
        scrollDown(myTeam);
        // With the server down, the second page fails and the count stays at 5.
        AppTestSupport.settle(1000);
        assertEquals(5, rows(myTeam));

        app.server.comeBack();
        // Scrolling up a little and then down again gives a fresh scroll to the end, which asks
        // again for the failed page.
        myTeam.recyclerView.scrollBy(0, -100);
        scrollDown(myTeam);
        AppTestSupport.waitFor(() -> rows(myTeam) == 6);
    }

    @Test
    public void anotherDateStartsTheListOver() throws Exception {
        MyTeam myTeam = open();
        pickDate(myTeam, 2026, 2, 10);
        AppTestSupport.waitFor(() -> rows(myTeam) == 5);
        scrollDown(myTeam);
        AppTestSupport.waitFor(() -> rows(myTeam) == 6);

        pickDate(myTeam, 2026, 2, 12);
        AppTestSupport.waitFor(() -> rows(myTeam) == 5);
        assertEquals("Absent", row(myTeam, 0).status.getText().toString());
        assertEquals("Ravi Kumar", row(myTeam, 1).name.getText().toString());
        assertEquals("Out", row(myTeam, 1).status.getText().toString());
        // currentPage equals the five items of the new date's first page rather than the six
        // loaded before, so picking a date resets it.
        assertEquals(5, myTeam.currentPage);
    }

    @Test
    public void aFailedLoadShowsRetryWhichLoadsTheDateAgain() throws Exception {
        MyTeam myTeam = open();
        app.server.goOffline();
        pickDate(myTeam, 2026, 2, 10);
        // A failed first load hides the loading view and shows only the empty view holder at
        // position 0.
        AppTestSupport.waitFor(() -> myTeam.loading.getVisibility() == View.GONE);
        assertEquals(0, rows(myTeam));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView.ViewHolder empty = myTeam.recyclerView.findViewHolderForAdapterPosition(0);
        assertTrue(empty instanceof MyTeamAdapter$EmptyViewHolder);

        app.server.comeBack();
        ((MyTeamAdapter$EmptyViewHolder) empty).retryLayout.performClick();
        AppTestSupport.waitFor(() -> rows(myTeam) == 5);
        assertEquals("Asha Verma", row(myTeam, 0).name.getText().toString());
    }
}
