package com.ralrobex.sarthak.view.home.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import androidx.fragment.app.Fragment;

import com.ralrobex.sarthak.AppTestSupport;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.view.home.Home;

import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts Home for a user logged in on the stub server, with the permissions Home asks for granted. */
public final class HomeStart {
    private HomeStart() {
    }

    public static Home open(AppTestSupport app, String username, String password) throws IOException {
        app.logIn(username, password);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WAKE_LOCK,
                Manifest.permission.DISABLE_KEYGUARD, Manifest.permission.VIBRATE, Manifest.permission.CAMERA);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        AppTestSupport.waitFor(() -> home.menuFragment.isShowing());
        return home;
    }

    /** The fragment Home shows in its container. */
    public static Fragment shown(Home home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
