/*
 * Routes a click by kind. Kind 0 builds an activity form fragment and asks the host activity to
 * show it. The other kinds repeat a permission request on the fragment or activity held in target.
 * The casts of target and extra depend on kind, so a listener built with the wrong pairing fails
 * with ClassCastException on click.
 */
package com.ralrobex.sarthak;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.ralrobex.sarthak.data.modal.AssignedActivity;
import com.ralrobex.sarthak.view.home.fragments.assigned_activity.AssignedActivityAdapter$ViewHolder;

/**
 * View click listener with two roles. Kind 0 opens the activity form for the assigned activity
 * in extra (its id goes in the ASSIGNED_ACTIVITY_ID argument). Kinds 1 and 2 (the attendance
 * fragments) and 3 (MarkRandom) are the OK action of the camera rationale and ask again for the
 * permissions in extra with request code 2.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final Object target;
    public final Object extra;
    public final int kind;

    public ActivityClickListener(Object target, Object extra, int kind) {
        this.target = target;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                AssignedActivityAdapter$ViewHolder holder = (AssignedActivityAdapter$ViewHolder) this.target;
                AssignedActivity activity = (AssignedActivity) this.extra;
                com.ralrobex.sarthak.view.home.fragments.activity.Activity form = new com.ralrobex.sarthak.view.home.fragments.activity.Activity();
                Bundle arguments = new Bundle();
                // The id comes from getNotificationId, so the form receives the assigned
                // activity's notification id under that key.
                arguments.putString("ASSIGNED_ACTIVITY_ID", activity.getNotificationId());
                form.setArguments(arguments);
                ((HostActivity) holder.itemView.getContext()).navigateTo(form, false);
                return;
            }
            case 1:
            case 2:
                ((Fragment) this.target).requestPermissions((String[]) this.extra, 2);
                return;
            // Kind 3 and any other value land here. target must then be an Activity, and the
            // result comes back with request code 2, the same code the fragments use.
            default:
                ActivityCompat.requestPermissions((Activity) this.target, (String[]) this.extra, 2);
                return;
        }
    }
}
