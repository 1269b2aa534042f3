/*
 * Lists the activities assigned to the signed-in user. onViewCreated binds the views, sets up a
 * vertical RecyclerView, shows the loading indicator and starts an ActivityFetchTask. The task
 * reads through a LocalDataSource over the handler's Database and reports to an
 * AssignedActivityCallback, wrapped in an ApiCallback, that holds this fragment. onResume only
 * sets the screen title and the toolbar.
 */
package com.ralrobex.sarthak.view.home.fragments.assigned_activity;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrobex.sarthak.ActionHolder;
import com.ralrobex.sarthak.ApiCallback;
import com.ralrobex.sarthak.ActivityFetchTask;
import com.ralrobex.sarthak.AssignedActivityCallback;
import com.ralrobex.sarthak.BaseFragment;
import com.ralrobex.sarthak.HolidayItemAnimator;
import com.ralrobex.sarthak.HostActivity;
import com.ralrobex.sarthak.LocalDataSource;
import com.ralrobex.sarthak.MultiRoleHandler;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.ResponseHandler;
import com.ralrobex.sarthak.TaskDispatcher;
import com.ralrobex.sarthak.data.modal.UserNew;
import com.ralrobex.sarthak.data.repository.local.db.Database;

@SuppressLint("NonConstantResourceId")
public class AssignedActivityList extends BaseFragment {
    @BindView(R.id.assignedActivityRecyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.noRecordFound)
    public RelativeLayout noRecordFound;
    @BindView(R.id.loading)
    public LinearLayout loading;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.assigned_activity_fragment, viewGroup, false);
    }
    /**
     * Location updates are ignored.
     */
    @Override
    public final void onLocationChanged(Location location) { }

    @Override
    public final void onResume() {
        // The base class runs first, then the host activity's title and toolbar are set for this
        // screen.
        super.onResume();
        ((HostActivity) requireActivity()).setTitle(getString(R.string.assigned_activity_title));
        ((HostActivity) requireActivity()).setupToolbar();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState){
        ButterKnife.bind(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new HolidayItemAnimator());

        // The handler comes from MultiRoleHandler.getInstance with the API client and a new
        // ActionHolder; its secondary is read back below as an ActionHolder.
        MultiRoleHandler multiRoleHandler = MultiRoleHandler.getInstance(ResponseHandler.getClient(), new ActionHolder(requireContext(), 18));
        AssignedActivityCallback callback = new AssignedActivityCallback(multiRoleHandler, this);

        // The loader is shown before the task starts; nothing in this fragment hides it again.
        loading.setVisibility(View.VISIBLE);
        ActionHolder holder = (ActionHolder) multiRoleHandler.secondary;
        // The fetch is limited to the stored user's id. getLoggedInUser() is used without a null check.
        UserNew user = ((TaskDispatcher) holder.extra).getLoggedInUser();
        // The database is taken from the holder's payload, ApiCallback wraps the callback with
        // index 6, and execute starts the task at once.
        new ActivityFetchTask(new LocalDataSource((Database) holder.payload), new ApiCallback(callback, 6), user.getUserID())
                .execute();
    }
}
