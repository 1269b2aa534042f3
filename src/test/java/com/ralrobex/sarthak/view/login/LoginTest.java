/*
 * Exercises the Login activity against the stub server from the AppTestSupport rule. It covers
 * validation and network dialogs, the server's error message, and a successful sign-in that stores
 * the user and holidays and starts Home. It also covers the remember-me prefill and the
 * forgot-password link. open builds the activity and waits for its FCM token. signIn fills both
 * fields and clicks through the looper-idling click helper. waitForNextScreen polls Login's shadow
 * for the started activity, and background work is awaited with AppTestSupport.waitFor.
 */
package com.ralrobex.sarthak.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ralrobex.sarthak.ApiService;
import com.ralrobex.sarthak.AppTestSupport;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.ResponseHandler;
import com.ralrobex.sarthak.data.modal.LoginRequest;
import com.ralrobex.sarthak.data.modal.Holiday;
import com.ralrobex.sarthak.data.repository.local.db.Database;
import com.ralrobex.sarthak.view.forgot.Forgot;
import com.ralrobex.sarthak.view.home.Home;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Log in from Login against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    private static Login open() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // Returning only after fcmToken is set means the token fetch is finished before a test
        // signs in.
        AppTestSupport.waitFor(() -> login.fcmToken != null);
        return login;
    }

    /** A click, then the main looper runs as on a device (it re-enables Butter Knife's click debouncing). */
    static void click(View view) {
        // Left non-private and static so other tests in this package can click the same way.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void signIn(Login login, String username, String password) {
        login.username.setText(username);
        login.password.setText(password);
        click(login.findViewById(R.id.btnSignIn));
    }

    private static Intent waitForNextScreen(Login login) {
        // Peeking lets the wait poll without consuming the intent; get then removes it, so a later
        // call waits for a later start.
        AppTestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    private static List<Holiday> storedHolidays() throws Exception {
        // The database refuses the main thread, as on a device.
        return Executors.newSingleThreadExecutor().submit(() -> Database.instance.getHolidayDao().getAll()).get();
    }

    private static void assertDialog(String title, String message) {
        // Reads the latest AlertDialog, which can be a progress dialog, so callers that sign in
        // against the server first wait past it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void signInStoresTheUserFetchesHolidaysAndOpensHome() throws Exception {
        Login login = open();
        signIn(login, "asha", "asha123");
        // Home being started shows the server accepted the credentials and the user was stored.
        assertEquals(Home.class.getName(), waitForNextScreen(login).getComponent().getClassName());
        assertEquals("Asha Verma", app.sessionStore().getLoggedInUser().getUsername());

        // The data file's holidays (MM-dd) in this year, as yyyy-MM-dd in the HolidayList preference and as rows.
        String year = String.valueOf(LocalDate.now().getYear());
        // Each file entry gets the current year prefixed, in file order, so the preference must
        // hold them comma-joined in that same order.
        List<String> expected = new ArrayList<>();
        for (JsonElement h : new JsonParser().parse(Files.readString(Paths.get("stubs/server/data.json")))
                .getAsJsonObject().getAsJsonArray("holidays")) {
            expected.add(year + "-" + h.getAsJsonObject().get("date").getAsString());
        }
        // The preference is read without waiting, so it must already be written when Home starts;
        // the database rows may come later, hence the poll below.
        assertEquals(String.join(",", expected), RuntimeEnvironment.getApplication()
                .getSharedPreferences("USER_INFO_SARTHAK_NEW1", Context.MODE_PRIVATE).getString("HolidayList", null));
        AppTestSupport.waitFor(() -> {
            try {
                return storedHolidays().size() == expected.size();
            } catch (Exception e) {
                // A failed query ends the wait with that failure instead of being retried.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void aRefusedHolidayFetchStillOpensHome() throws Exception {
        Login login = open();
        login.username.setText("asha");
        login.password.setText("asha123");
        // The looper is not idled here, unlike in click, so the test can step in between the login
        // and the holiday fetch.
        login.findViewById(R.id.btnSignIn).performClick();
        // The server has answered the login; before the app asks for the holidays, asha logs in
        // on another device, so the holiday fetch is refused.
        for (int i = 0; i < 500 && !hasToken("asha"); i++) {
            Thread.sleep(10);
        }
        ((ApiService) ResponseHandler.getClient().payload).login(new LoginRequest("asha", "asha123", "other-device")).execute();
        assertEquals(Home.class.getName(), waitForNextScreen(login).getComponent().getClassName());
        // The holiday request was made and refused, yet Home still opens.
        assertTrue(app.server.received.contains("GetHolidays"));
    }

    private boolean hasToken(String username) {
        // Synchronizes on the server, so this read is ordered with code that changes users while
        // holding the same lock.
        synchronized (app.server) {
            return app.server.user(username).has("token");
        }
    }

    @Test
    public void emptyFieldShowsTheInvalidInputDialog() {
        Login login = open();
        // A password of spaces counts as empty, and no screen is started.
        signIn(login, "asha", "   ");
        assertDialog("Invalid input", "Please enter a valid username and password.");
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void noNetworkShowsTheNetworkDialog() {
        Login login = open();
        ConnectivityManager manager = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection before any request is sent.
        shadowOf(manager).setActiveNetworkInfo(null);
        signIn(login, "asha", "asha123");
        assertDialog("Network not available", "Internet connection is not available.");
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        Login login = open();
        signIn(login, "asha", "wrong");
        // A ProgressDialog shows while the request runs, so the wait skips it until the error
        // dialog is the latest.
        AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertDialog("Something went wrong.", "Invalid username or password.");
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused login leaves no user in the session.
        assertNull(app.sessionStore().getLoggedInUser());
    }

    @Test
    public void rememberMeIsWrittenAndPrefillsNextTimeAndIsClearedWhenUnticked() {
        Login first = open();
        // Ticked before sign-in, so the credentials are saved when it succeeds.
        first.rememberMe.setChecked(true);
        signIn(first, "asha", "asha123");
        waitForNextScreen(first);

        Login second = open();
        assertEquals("asha", second.username.getText().toString());
        assertEquals("asha123", second.password.getText().toString());
        assertTrue(second.rememberMe.isChecked());
        // Signing in with the prefilled fields but unticked clears the saved credentials, so the
        // third screen opens empty and unticked.
        second.rememberMe.setChecked(false);
        click(second.findViewById(R.id.btnSignIn));
        waitForNextScreen(second);

        Login third = open();
        assertEquals("", third.username.getText().toString());
        assertEquals("", third.password.getText().toString());
        assertFalse(third.rememberMe.isChecked());
    }

    @Test
    public void forgotPasswordOpensForgot() {
        Login login = open();
        click(login.findViewById(R.id.txt_forgot));
        assertEquals(Forgot.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Login finishes itself after starting Forgot.
        assertTrue(login.isFinishing());
    }
}
