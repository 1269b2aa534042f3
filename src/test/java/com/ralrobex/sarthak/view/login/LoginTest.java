package com.ralrobex.sarthak.view.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralrobex.sarthak.AppTestSupport;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.view.home.Home;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 2: log in against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Test
    public void signInStoresTheUserAndOpensHome() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        AppTestSupport.waitFor(() -> login.fcmToken != null);
        login.username.setText("asha");
        login.password.setText("asha123");
        login.findViewById(R.id.btnSignIn).performClick();
        AppTestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        assertEquals("Asha Verma", app.sessionStore().getLoggedInUser().getUsername());
    }
}
