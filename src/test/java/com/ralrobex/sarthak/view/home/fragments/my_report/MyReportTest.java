/*
 * Tests My report, whose two tabs are the fragments at index 0 (MyActivity) and 1 (MyTour) of its
 * ReportPagerAdapter. openReport can first send an activity and a tour through ApiService, so the
 * server holds this month's work before the report loads. rows() gives each list a fixed layout so
 * RecyclerView binds its rows, then reads each row's activityName. A month change or a retry is
 * detected when the list's adapter instance changes, since each new answer sets a new adapter.
 */
package com.ralrobex.sarthak.view.home.fragments.my_report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrobex.sarthak.ApiService;
import com.ralrobex.sarthak.AppTestSupport;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.ReportPagerAdapter;
import com.ralrobex.sarthak.ResponseHandler;
import com.ralrobex.sarthak.data.modal.ActivityRequest;
import com.ralrobex.sarthak.data.modal.TourRequest;
import com.ralrobex.sarthak.data.modal.UserNew;
import com.ralrobex.sarthak.view.home.Home;
import com.ralrobex.sarthak.view.home.fragments.my_report.my_activity.MyActivity;
import com.ralrobex.sarthak.view.home.fragments.my_report.my_tour.MyTour;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** My report's two tabs for a month, the month picker, and the rows' photo, place and retry. */
@RunWith(RobolectricTestRunner.class)
public class MyReportTest {
    /**
     * Stands for a row that has no activityName view, such as the empty row with its retry button.
     */
    private static final String EMPTY = "<empty row>";

    @Rule
    public AppTestSupport app = new AppTestSupport();

    private Home home;
    private MyReport report;

    /**
     * The work is sent after Home starts, so the session already has the user's access token, and
     * before the report opens, so the first load includes it.
     */
    private void openReport(boolean afterSendingWork) throws Exception {
        home = app.startHome("asha", "asha123");
        if (afterSendingWork) {
            submitActivityAndTour();
        }
        home.menuFragment.requireView().findViewById(R.id.myReport).performClick();
        AppTestSupport.waitFor(() -> AppTestSupport.shown(home) instanceof MyReport && AppTestSupport.shown(home).isResumed());
        report = (MyReport) AppTestSupport.shown(home);
    }

    private MyActivity activities() {
        // The adapter is read again on every call, so callers always get the current tab
        // fragments.
        return (MyActivity) ((ReportPagerAdapter) report.viewPager.getAdapter()).fragments.get(0);
    }

    private MyTour tours() {
        return (MyTour) ((ReportPagerAdapter) report.viewPager.getAdapter()).fragments.get(1);
    }

    /** The names the list shows once its answer is in (waits for the loading row to go). */
    private static List<String> rows(RecyclerView list, View loading) {
        // Waiting for the loading view to hide and an adapter to be set keeps rows from being read
        // from the previous answer.
        AppTestSupport.waitFor(() -> loading.getVisibility() == View.GONE && list.getAdapter() != null);
        // Measuring and laying out at 480 by 4000 pixels makes RecyclerView create a child for
        // every row these tests load; otherwise getChildCount can be zero.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.activityName);
            out.add(name == null ? EMPTY : name.getText().toString());
        }
        return out;
    }

    /** What Glide was last asked to load into the view. */
    private static Object loading(View view) {
        // Glide keeps its view target in the view's tag under glide_custom_view_target_tag, and
        // the target's "model" field holds what it was last asked to load.
        return ReflectionHelpers.getField(view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag), "model");
    }

    /** Sends an activity and a tour the way the app's Activity and Tour screens do. */
    private void submitActivityAndTour() throws Exception {
        UserNew user = app.sessionStore().getLoggedInUser();
        // Calls run synchronously with execute(), so the server holds both entries before this
        // method returns.
        ApiService api = (ApiService) ResponseHandler.getClient().payload;
        // A few arbitrary bytes in base64 serve as the photo; the server stores them and gives
        // back a photo URL.
        String photo = Base64.getEncoder().encodeToString(new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        ActivityRequest activity = new ActivityRequest();
        activity.setAccessToken(user.getAccessToken());
        activity.setActivityName("Ward meeting");
        activity.setRemark("Met twelve families");
        activity.setAddress("Ward 4, Rampur");
        activity.setLatitude("27.5681");
        activity.setLongitude("80.6791");
        activity.setBase64String(photo);
        assertTrue(api.markActivity(activity).execute().body().isSuccess());
        TourRequest tour = new TourRequest();
        tour.setAccessToken(user.getAccessToken());
        tour.setWorkName("Road inspection");
        // An empty remark makes the tour row show "Detail:\nN/A".
        tour.setRemark("");
        tour.setAddress("Sitapur road");
        tour.setLatitude("27.57");
        tour.setLongitude("80.68");
        tour.setBase64String(photo);
        assertTrue(api.markTour(tour).execute().body().isSuccess());
    }

    /** Picks the month in the calendar menu's picker and waits for both tabs to show their new answer. */
    private void pickMonth(int month) {
        // The current adapters are kept before the pick, so the wait can tell when both tabs have
        // a new answer.
        Object shownActivities = activities().recyclerView.getAdapter();
        Object shownTours = tours().recyclerView.getAdapter();
        shadowOf(home).clickMenuItem(R.id.calendar);
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The picker's item index is the month number, counted from 0 like Calendar.MONTH.
        shadowOf(picker).clickOnItem(month);
        AppTestSupport.waitFor(() -> activities().recyclerView.getAdapter() != shownActivities
                && tours().recyclerView.getAdapter() != shownTours);
    }

    @Test
    public void showsTheMonthsActivityAndTourAndSwitchesMonths() throws Exception {
        openReport(true);

        assertEquals("My Activity", report.tabLayout.getTabAt(0).getText().toString());
        assertEquals("My Tour", report.tabLayout.getTabAt(1).getText().toString());
        assertEquals(List.of("Ward meeting"), rows(activities().recyclerView, activities().loading));
        assertEquals(List.of("Road inspection"), rows(tours().recyclerView, tours().loading));
        View row = activities().recyclerView.getChildAt(0);
        assertEquals("Detail:\nMet twelve families", ((TextView) row.findViewById(R.id.remark)).getText().toString());
        assertEquals("Ward 4, Rampur", ((TextView) row.findViewById(R.id.address)).getText().toString());
        String sent = app.server.activities.get(0).get("time").getAsString();
        // The expected text is derived from the server's time. For example, a sent time of
        // 14:05:00 is parsed as yyyy-MM-dd HH:mm:ss and shows the day line, then "02:05 PM".
        String shown = new SimpleDateFormat("dd MMMM, EEEE\nhh:mm a", Locale.ENGLISH)
                .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(sent));
        assertEquals(shown, ((TextView) row.findViewById(R.id.date)).getText().toString());
        assertEquals("Detail:\nN/A", ((TextView) tours().recyclerView.getChildAt(0).findViewById(R.id.remark)).getText().toString());

        int thisMonth = Calendar.getInstance().get(Calendar.MONTH);
        // Picks the previous month, or the second month when the current one is index 0; either
        // way it is a month with no work, so both tabs show only the empty row.
        pickMonth(thisMonth == 0 ? 1 : thisMonth - 1);
        assertEquals(List.of(EMPTY), rows(activities().recyclerView, activities().loading));
        assertEquals(List.of(EMPTY), rows(tours().recyclerView, tours().loading));
        pickMonth(thisMonth);
        assertEquals(List.of("Ward meeting"), rows(activities().recyclerView, activities().loading));
        assertEquals(List.of("Road inspection"), rows(tours().recyclerView, tours().loading));
    }

    @Test
    public void thePhotoOpensThePictureAndTheIconOpensThePlace() throws Exception {
        openReport(true);
        rows(activities().recyclerView, activities().loading);
        View row = activities().recyclerView.getChildAt(0);
        String photo = app.server.activities.get(0).get("Photo").getAsString();
        assertTrue(photo.startsWith(app.server.baseUrl() + "photos/"));
        // The thumbnail loads the server's photo URL, and clicking it opens a dialog whose image
        // view loads the same URL.
        assertEquals(photo, loading(row.findViewById(R.id.thumbnail)));
        row.findViewById(R.id.thumbnail).performClick();
        AlertDialog picture = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(picture.isShowing());
        assertEquals(photo, loading((ImageView) shadowOf(picture).getView()));

        row.findViewById(R.id.navigate).performClick();
        Intent place = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, place.getAction());
        // The navigate icon starts ACTION_VIEW with a geo URI that uses the activity's latitude
        // and longitude both as the point and as the query.
        assertEquals("geo:27.5681,80.6791?q=27.5681,80.6791", place.getDataString());
    }

    @Test
    public void emptyTabsShowTheRetryRowWhichLoadsWhatWasSentSince() throws Exception {
        openReport(false);
        // With nothing sent yet, both tabs show only the empty row.
        assertEquals(List.of(EMPTY), rows(activities().recyclerView, activities().loading));
        assertEquals(List.of(EMPTY), rows(tours().recyclerView, tours().loading));
        submitActivityAndTour();
        for (RecyclerView list : List.of(activities().recyclerView, tours().recyclerView)) {
            Object before = list.getAdapter();
            // Work is sent after the empty answer; each tab's retry button reloads its list and
            // sets a new adapter.
            list.getChildAt(0).findViewById(R.id.retry).performClick();
            AppTestSupport.waitFor(() -> list.getAdapter() != before);
        }
        assertEquals(List.of("Ward meeting"), rows(activities().recyclerView, activities().loading));
        assertEquals(List.of("Road inspection"), rows(tours().recyclerView, tours().loading));
    }
}
