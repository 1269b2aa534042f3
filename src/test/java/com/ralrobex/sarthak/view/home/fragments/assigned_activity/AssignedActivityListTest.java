/*
 * Checks the list of assigned activities held in the device database and its link to the activity
 * form. storeAssignedActivities does what the Menu's sync does: it fetches the assignments from
 * the stub server, sets the user's id on each, and saves them with OfflineSaveTask. firstRow opens
 * the list from its Menu tile, waits for loading to end, and lays out the RecyclerView so that row
 * 0 has a view holder. One test follows an assignment through submission until the server stops
 * listing it. The other marks the only assignment done first, so the list shows its empty row.
 */
package com.ralrobex.sarthak.view.home.fragments.assigned_activity;

import static com.ralrobex.sarthak.AppTestSupport.shown;
import static com.ralrobex.sarthak.view.home.fragments.FieldWork.fix;
import static com.ralrobex.sarthak.view.home.fragments.FieldWork.takePhoto;
import static com.ralrobex.sarthak.view.home.fragments.FieldWork.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrobex.sarthak.AdapterHolder;
import com.ralrobex.sarthak.ApiService;
import com.ralrobex.sarthak.AppTestSupport;
import com.ralrobex.sarthak.DataLoadCallback;
import com.ralrobex.sarthak.LocalDataSource;
import com.ralrobex.sarthak.OfflineSaveTask;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.ResponseHandler;
import com.ralrobex.sarthak.data.modal.ActivityRequest;
import com.ralrobex.sarthak.data.modal.AssignedActivity;
import com.ralrobex.sarthak.data.modal.OnlyTokenRequest;
import com.ralrobex.sarthak.data.modal.UserNew;
import com.ralrobex.sarthak.data.repository.local.db.Database;
import com.ralrobex.sarthak.view.home.Home;
import com.ralrobex.sarthak.view.home.fragments.FieldWork;
import com.ralrobex.sarthak.view.home.fragments.activity.Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The assigned activities stored on the device; a row opens the activity form for it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FieldWork.PlaceNames.class)
public class AssignedActivityListTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /**
     * Uses the same client as the app, so these calls reach the stub server and share its state.
     */
    private ApiService api() {
        return (ApiService) ResponseHandler.getClient().payload;
    }

    /** Stores the server's assigned activities for the user, as the Menu's sync does. */
    private void storeAssignedActivities(UserNew user) throws Exception {
        OnlyTokenRequest request = new OnlyTokenRequest();
        request.setAccessToken(user.getAccessToken());
        // The server's current assignments for this token are fetched, and each one is given the
        // user's id before being saved.
        List<AssignedActivity> assigned = api().checkActivityStatus(request).execute().body().getData();
        for (AssignedActivity activity : assigned) {
            activity.setUserId(user.getUserID());
        }
        // A one-element array lets the anonymous callback set the flag from inside its method.
        boolean[] saved = {false};
        new OfflineSaveTask(new LocalDataSource(Database.instance), new DataLoadCallback() {
            @Override
            public void onSuccess(Object result) {
                saved[0] = true;
            }

            @Override
            public void onError(Exception e) {
                // A failed save is turned into an AssertionError instead of being ignored.
                throw new AssertionError(e);
            }
        }, new ArrayList<>(assigned), OfflineSaveTask.ASSIGNED_ACTIVITIES).execute();
        // The save runs in the background, so the test waits for the success callback before
        // opening the list.
        AppTestSupport.waitFor(() -> saved[0]);
    }

    private RecyclerView.ViewHolder firstRow(Home home) {
        home.findViewById(R.id.assigned_activity).performClick();
        AssignedActivityList list = (AssignedActivityList) shown(home);
        // Both conditions are needed: rows exist only once loading has ended and the adapter is
        // set.
        AppTestSupport.waitFor(() -> list.loading.getVisibility() == View.GONE && list.recyclerView.getAdapter() != null);
        // The list is given an exact 480×800 size and laid out. Without a layout pass the
        // RecyclerView binds no rows, and findViewHolderForAdapterPosition returns null.
        list.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.recyclerView.layout(0, 0, 480, 800);
        return list.recyclerView.findViewHolderForAdapterPosition(0);
    }

    @Test
    public void aStoredAssignmentOpensTheActivityFormThatReportsIt() throws Exception {
        Home home = app.startHome("asha", "asha123");
        storeAssignedActivities(app.sessionStore().getLoggedInUser());

        RecyclerView.ViewHolder row = firstRow(home);
        assertEquals("Village survey", ((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
        assertEquals("Survey of ward 4 households", ((TextView) row.itemView.findViewById(R.id.description)).getText().toString());
        row.itemView.findViewById(R.id.assignedActivityItem).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Activity form = (Activity) shown(home);
        // Opening the form from the row gives it the assignment's id, "501", which the submission
        // then carries to the server.
        assertEquals("501", form.assignedActivityId);
        fix(27.5681, 80.6791);
        form.activityLayout.getEditText().setText("Village survey");
        form.remarkLayout.getEditText().setText("Ward 4 households covered");
        takePhoto(home);
        home.findViewById(R.id.btnSubmit).performClick();
        waitForDialog("Activity submitted successfully");
        assertEquals("501", app.server.activities.get(0).get("AssignedActivityId").getAsString());
        // The server counts it done: the next check no longer lists it.
        OnlyTokenRequest request = new OnlyTokenRequest();
        request.setAccessToken(app.sessionStore().getLoggedInUser().getAccessToken());
        // After the submission the server no longer lists the assignment, so the check returns
        // none.
        assertEquals(0, api().checkActivityStatus(request).execute().body().getData().size());
    }

    @Test
    public void noStoredAssignmentShowsNoRecord() throws Exception {
        // The one assignment on the server is already done, so the Menu's sync brings none to the device.
        ActivityRequest done = new ActivityRequest();
        done.setAccessToken(app.logIn("asha", "asha123").getAccessToken());
        done.setActivityName("Village survey");
        done.setAssignedActivityId("501");
        // The assignment is marked done through the API before Home starts, so the Menu's sync
        // finds nothing to store.
        api().markActivity(done).execute();
        Home home = app.startHome("asha", "asha123");

        RecyclerView.ViewHolder row = firstRow(home);
        // With no stored assignment the adapter's only row is its empty view type, whose first
        // child shows the no-record text.
        assertEquals(AdapterHolder.VIEW_TYPE_EMPTY, row.getItemViewType());
        assertEquals(home.getString(R.string.no_record_found), ((TextView) ((ViewGroup) row.itemView).getChildAt(0)).getText().toString());
    }
}
