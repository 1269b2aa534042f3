/*
 * Drives the Forgot activity through its password-reset steps under Robolectric, against the stub
 * server that AppTestSupport runs. Each test builds the activity, fills its fields and calls next.
 * That helper clicks Next, drains the main looper, and waits for either a fresh non-progress
 * dialog or the activity finishing. The returned message and the step field together show which
 * stage the flow reached. The OTP is read from the file the stub server writes into the rule's
 * state directory, so it must be fetched after the send step and before the final Next.
 */
package com.ralrobex.sarthak.view.forgot;

import static org.junit.Assert.assertEquals;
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

import com.ralrobex.sarthak.AppTestSupport;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.view.home.Home;
import com.ralrobex.sarthak.view.login.Login;

import java.nio.file.Files;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Reset a forgotten password from Forgot against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ForgotTest {
    /**
     * A JUnit rule field is created anew for each test, so every test gets its own stub server,
     * state directory and stored session.
     */
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /** Clicks Next, runs the main looper as a device would, and waits for the message shown (not the progress one). */
    private static String next(Forgot forgot) {
        // getLatestAlertDialog keeps returning the last dialog until another is shown. Capturing
        // it first lets the wait tell a new dialog apart from one left over from an earlier step.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        forgot.btnNext.performClick();
        // Runs the work the click posted to the main looper before the wait starts polling for the
        // background reply.
        shadowOf(Looper.getMainLooper()).idle();
        // ProgressDialog is an AlertDialog. Without the instanceof test, the spinner shown while
        // the request runs would end the wait, and its text would be returned instead of the
        // outcome.
        AppTestSupport.waitFor(() -> forgot.isFinishing() || (ShadowAlertDialog.getLatestAlertDialog() != before
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)));
        // Null means the activity finished rather than showing a message, which is how the last
        // step reports success.
        return forgot.isFinishing() ? null : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private String otpSentTo(String username) throws Exception {
        // The trim drops any line ending in the file, so the code can be typed into the OTP field
        // as it stands.
        return Files.readString(app.stateDir.resolve("otp-" + username + ".txt")).trim();
    }

    @Test
    public void resetInThreeStepsThenLogInWithTheNewPassword() throws Exception {
        Forgot forgot = Robolectric.buildActivity(Forgot.class).setup().get();
        forgot.username.setText("asha");
        // For this account the first Next does not send an OTP. It moves to step 2, shows the
        // mobile field filled with the number the server holds, and asks for it to be updated.
        assertEquals("Update your mobile number & send OTP", next(forgot));
        assertEquals(2, forgot.step);
        assertEquals("9876543210", forgot.mobiile.getText().toString());
        assertEquals(View.VISIBLE, forgot.til_mobile.getVisibility());

        assertEquals("OTP send successfully.", next(forgot));
        assertEquals(3, forgot.step);
        forgot.otp.setText(otpSentTo("asha"));
        forgot.password1.setText("fresh55");
        forgot.password2.setText("fresh55");
        // A null message means Forgot finished. The next assertion checks that it handed over to
        // Login.
        assertNull(next(forgot));
        assertEquals(Login.class.getName(), shadowOf(forgot).getNextStartedActivity().getComponent().getClassName());

        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // The sign-in is clicked only once Login has obtained its token, so the request is not
        // built while fcmToken is still null.
        AppTestSupport.waitFor(() -> login.fcmToken != null);
        login.username.setText("asha");
        login.password.setText("fresh55");
        login.findViewById(R.id.btnSignIn).performClick();
        AppTestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(Home.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void wrongUsernameIsRefused() {
        Forgot forgot = Robolectric.buildActivity(Forgot.class).setup().get();
        forgot.username.setText("nobody");
        assertEquals("Please enter correct username.", next(forgot));
        assertEquals(1, forgot.step);
    }

    @Test
    public void verifiedMobileGoesStraightToTheOtpStepAndAWrongOtpIsRefused() throws Exception {
        Forgot forgot = Robolectric.buildActivity(Forgot.class).setup().get();
        forgot.username.setText("ravi");
        assertEquals("OTP send successfully.", next(forgot));
        assertEquals(3, forgot.step);
        // Adds one modulo 10000 and pads to four digits, so the code always differs from the sent
        // one but keeps its shape. For example, "0420" becomes "0421" and "9999" wraps to "0000".
        String wrong = String.format(Locale.ENGLISH, "%04d", (Integer.parseInt(otpSentTo("ravi")) + 1) % 10000);
        forgot.otp.setText(wrong);
        forgot.password1.setText("fresh55");
        forgot.password2.setText("fresh55");
        assertEquals("Invalid OTP.", next(forgot));
        // The refused OTP leaves the server's stored password at its old value.
        assertEquals("ravi123", app.server.user("ravi").get("password").getAsString());
    }

    @Test
    public void noNetworkShowsTheNetworkDialog() {
        Forgot forgot = Robolectric.buildActivity(Forgot.class).setup().get();
        ConnectivityManager manager = (ConnectivityManager) forgot.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the connectivity check fails before any request is made, so
        // step stays at 1.
        shadowOf(manager).setActiveNetworkInfo(null);
        forgot.username.setText("asha");
        assertEquals("Internet connection is not available.", next(forgot));
        assertEquals(1, forgot.step);
    }
}
