/*
 * Exercises the change-password screen against the stub server. open starts Home for one user and
 * taps the Menu's entry, submit fills the three fields and taps the button, and answer waits for
 * the reply dialog. A validation failure must show a field error without any dialog or change on
 * the server. A submit that reaches the server shows either a success message, after which the
 * screen returns to the Menu and the new password logs in, or the server's own refusal text.
 */
package com.ralrobex.sarthak.view.home.fragments.change_password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.ralrobex.sarthak.AppTestSupport;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.view.home.Home;
import com.ralrobex.sarthak.view.home.fragments.menu.Menu;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Change the password from the Menu; the screen's rules and the server's check. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    private Home home;

    /**
     * Starts a fresh Home on each call and keeps it in the field, since the tests read strings and
     * the shown fragment from it.
     */
    private ChangePassword open() throws Exception {
        home = app.startHome("asha", "asha123");
        home.menuFragment.requireView().findViewById(R.id.change_password).performClick();
        AppTestSupport.waitFor(() -> AppTestSupport.shown(home) instanceof ChangePassword && AppTestSupport.shown(home).isResumed());
        return (ChangePassword) AppTestSupport.shown(home);
    }

    private static void submit(ChangePassword screen, String current, String next, String confirm) {
        screen.currentPassword.getEditText().setText(current);
        screen.newPassword.getEditText().setText(next);
        screen.confirmPassword.getEditText().setText(confirm);
        screen.requireView().findViewById(R.id.changePassword).performClick();
        // Idling the main looper lets the click's validation, and any dialog it posts, run before
        // the test checks the fields.
        ShadowLooper.idleMainLooper();
    }

    /** The dialog that answers the submit (the loading dialog is a dialog too, and Home may show one). */
    private static AlertDialog answer(Dialog before) {
        // A reply is any dialog newer than the one seen before submitting that is not the progress
        // dialog shown while the request runs.
        AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestDialog() != before
                && !(ShadowAlertDialog.getLatestDialog() instanceof ProgressDialog));
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static String error(TextInputLayout field) {
        // Maps an unset error to null so assertNull can check that a field's error was cleared.
        return field.getError() == null ? null : field.getError().toString();
    }

    @Test
    public void aGoodChangeShowsSuccessReturnsToTheMenuAndTheNewPasswordLogsIn() throws Exception {
        ChangePassword screen = open();
        // The latest dialog before submitting, possibly one that Home showed, marks where the
        // search for the reply starts.
        Dialog before = ShadowAlertDialog.getLatestDialog();
        submit(screen, "asha123", "new4pass", "new4pass");
        AlertDialog done = answer(before);
        assertEquals(home.getString(R.string.password_changed_successfully), shadowOf(done).getMessage().toString());
        AppTestSupport.waitFor(() -> AppTestSupport.shown(home) instanceof Menu);
        // The stub server's stored user proves the new password was saved, and a fresh login with
        // it proves the server accepts it.
        assertEquals("new4pass", app.server.user("asha").get("password").getAsString());
        assertEquals("Asha Verma", app.logIn("asha", "new4pass").getUsername());
    }

    @Test
    public void emptyCurrentWeakNewAndMismatchedConfirmShowTheirMessagesAndSendNothing() throws Exception {
        ChangePassword screen = open();
        Dialog before = ShadowAlertDialog.getLatestDialog();
        submit(screen, "", "new4pass", "new4pass");
        // An empty current password is refused on the device.
        assertEquals(home.getString(R.string.please_enter_valid_password), error(screen.currentPassword));

        // A four-letter value and a thirteen-character one are both refused as new passwords,
        // while new4pass later passes. Each field that becomes valid clears its earlier error.
        submit(screen, "asha123", "abcd", "abcd");
        assertNull(error(screen.currentPassword));
        assertEquals(home.getString(R.string.please_enter_valid_new_password), error(screen.newPassword));
        submit(screen, "asha123", "abcdefghijk12", "abcdefghijk12");
        assertEquals(home.getString(R.string.please_enter_valid_new_password), error(screen.newPassword));

        // The confirmation compares case, so one changed capital is enough to refuse it.
        submit(screen, "asha123", "new4pass", "new4Pass");
        assertNull(error(screen.newPassword));
        assertEquals(home.getString(R.string.please_enter_valid_confirm_password), error(screen.confirmPassword));

        // No new dialog and an unchanged stored password show that none of the three submits
        // reached the server.
        assertSame(before, ShadowAlertDialog.getLatestDialog());
        assertEquals("asha123", app.server.user("asha").get("password").getAsString());
    }

    @Test
    public void aWrongCurrentPasswordShowsTheServersMessageAndKeepsTheOldOne() throws Exception {
        ChangePassword screen = open();
        Dialog before = ShadowAlertDialog.getLatestDialog();
        submit(screen, "wrong1", "new4pass", "new4pass");
        AlertDialog refused = answer(before);
        // The message comes from the server unchanged, and the screen stays open for another try.
        assertEquals("The current password is wrong.", shadowOf(refused).getMessage().toString());
        assertTrue(screen.isResumed());
        assertEquals("asha123", app.server.user("asha").get("password").getAsString());
    }
}
