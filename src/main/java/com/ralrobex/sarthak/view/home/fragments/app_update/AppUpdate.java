/*
 * Shows the version name of an available app update and sends the user to the app's Play Store
 * page. onViewCreated binds the views and creates the TaskDispatcher presenter, and onResume then
 * reads it, so the view must exist before the fragment resumes. onResume also clears the toolbar
 * subtitle and locks the navigation drawer closed while this screen is shown.
 */
package com.ralrobex.sarthak.view.home.fragments.app_update;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrobex.sarthak.ActionHolder;
import com.ralrobex.sarthak.BaseFragment;
import com.ralrobex.sarthak.HostActivity;
import com.ralrobex.sarthak.MultiRoleHandler;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.ResponseHandler;
import com.ralrobex.sarthak.TaskDispatcher;

@SuppressLint("NonConstantResourceId")
public class AppUpdate extends BaseFragment {
    @BindView(R.id.newAppVersion)
    public TextView newAppVersion;

    /**
     * Created in onViewCreated; onResume uses it without a check.
     */
    public TaskDispatcher presenter;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.app_update_fragment, viewGroup, false);
    }

    /**
     * Location updates are ignored on this screen.
     */
    @Override
    public final void onLocationChanged(Location location) { }

    @Override
    public final void onResume() {
        TaskDispatcher dispatcher = this.presenter;
        MultiRoleHandler handler = (MultiRoleHandler) dispatcher.primary;
        // The update is reached through the handler's ActionHolder and its TaskDispatcher; when
        // there is no pending update, the label keeps the text it has from the layout.
        if (((TaskDispatcher) ((ActionHolder) handler.secondary).extra).getAvailableUpdate() != null) {
            // The name is trimmed so stray padding does not show, then written to the AppUpdate
            // held as the dispatcher's secondary.
            String versionName = ((TaskDispatcher) ((ActionHolder) handler.secondary).extra)
                    .getAvailableUpdate().getNewVersionName().trim();
            ((AppUpdate) dispatcher.secondary).newAppVersion.setText(versionName);
        }
        HostActivity host = (HostActivity) requireActivity();
        if(host.getSupportActionBar()!=null) {
            host.getSupportActionBar().setSubtitle(null);
        }

        // Hiding the drawer indicator and locking the drawer closed stops the user from leaving
        // through the menu.
        HostActivity activity = (HostActivity) requireActivity();
        activity.drawerToggle.setDrawerIndicatorEnabled(false);
        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        super.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        MultiRoleHandler handler = MultiRoleHandler.getInstance(ResponseHandler.getClient(), new ActionHolder(requireContext(), 18));
        presenter = new TaskDispatcher(handler, this, 12, false);
    }

    @OnClick(R.id.btnUpdateNow)
    public void showAppOnPlayStore() {
        // The Play Store details page is built from the running package name, so it follows the
        // application id without a fixed value.
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + requireActivity().getPackageName());
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
