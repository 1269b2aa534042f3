/*
 * Launches the splash activity under Robolectric and checks where it navigates: Login when no user
 * is stored, and Home after one is saved. Both tests go through launchAndWait, which checks the
 * version label, advances the main looper by one second and returns the intent that was started.
 */
package com.ralrobex.sarthak.view.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.Gson;
import com.ralrobex.sarthak.ComponentRegistry;
import com.ralrobex.sarthak.TaskDispatcher;
import com.ralrobex.sarthak.data.modal.UserNew;
import com.ralrobex.sarthak.view.home.Home;
import com.ralrobex.sarthak.view.login.Login;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The launcher shows the version and, after 1 s, opens Login or Home from the stored session. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Static fields can outlive a test in the same Robolectric sandbox, so both cached instances
     * are cleared and each test starts without state left by the one before.
     */
    @Before
    public void freshSession() {
        TaskDispatcher.sharedInstance = null;
        ComponentRegistry.instance = null;
    }

    private Intent launchAndWait() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals("5.7v", splash.versionCode.getText().toString());
        // Nothing may start before the delay, so the navigation must not happen during setup.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Runs the tasks the main looper has due within 1000 ms, which covers the one-second
        // delay.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Splash showed " + splash.versionCode.getText() + " and opened " + next.getComponent().getShortClassName());
        return next;
    }

    @Test
    public void opensLoginWhenNoUserIsStored() {
        assertEquals(Login.class.getName(), launchAndWait().getComponent().getClassName());
    }

    @Test
    public void opensHomeWhenAUserIsStored() {
        UserNew user = new Gson().fromJson(
                "{\"UserID\":101,\"Username\":\"Asha Verma\",\"OfficeID\":1,\"DistrictCode\":154,\"AccessToken\":\"t\","
                        + "\"IsOfficeLocationMarked\":true,\"ContactUs\":{\"ContactPersonName\":\"Help desk\"}}",
                UserNew.class);
        // The user is stored before launch, so the splash finds a session and chooses Home.
        new TaskDispatcher(RuntimeEnvironment.getApplication(), 11).saveUser(user);
        assertEquals(Home.class.getName(), launchAndWait().getComponent().getClassName());
    }
}
