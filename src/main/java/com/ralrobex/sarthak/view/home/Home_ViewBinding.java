/*
 * Fills the four Home view fields from a source view by id, and clears them again on unbind. A
 * missing view or a view of the wrong type fails with the field's name in the message.
 */
package com.ralrobex.sarthak.view.home;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.ralrobex.sarthak.R;

public class Home_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks bindings that are already cleared.
     */
    private Home target;

    public Home_ViewBinding(Home target, View source) {
        this.target = target;
        // Combines lookup and cast in one call, while the other fields use findRequiredView and
        // castView as two steps with the same checks.
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
        target.navigationView = Utils.castView(Utils.findRequiredView(source, R.id.nav_view, "field 'navigationView'"),
                R.id.nav_view, "field 'navigationView'", NavigationView.class);
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"),
                R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appVersion = Utils.castView(Utils.findRequiredView(source, R.id.appVersion, "field 'appVersion'"),
                R.id.appVersion, "field 'appVersion'", TextView.class);
    }

    @Override
    public void unbind() {
        Home target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.drawer = null;
        target.navigationView = null;
        target.toolbar = null;
        target.appVersion = null;
    }
}
