/*
 * Drives the app's push service NNotification directly under Robolectric. deliver builds the
 * service, passes it a RemoteMessage made from a Bundle and returns the last notification the
 * shadow NotificationManager holds; tap sends that notification's content intent and reads the
 * activity it started. The tests cover a notification message after login, a data message with
 * plain title and body keys while logged out, and a token refresh that must reach the stub server
 * only once a user is logged in.
 */
package com.ralrobex.sarthak.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.ralrobex.sarthak.AppTestSupport;
import com.ralrobex.sarthak.view.notification.MarkRandom;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push messages, delivered by the test in the push host's place. */
@RunWith(RobolectricTestRunner.class)
public class NNotificationTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /** Delivers a message the way the push host does and returns the notification it posted. */
    public static Notification deliver(Bundle message) {
        // A new service instance for each delivery, created through its lifecycle so onCreate has
        // run.
        NNotification service = Robolectric.buildService(NNotification.class).create().get();
        service.onMessageReceived(new RemoteMessage(message));
        List<Notification> posted = shadowOf(manager()).getAllNotifications();
        // The last posted notification is the one this delivery made; any earlier one from the
        // same test comes before it.
        return posted.get(posted.size() - 1);
    }

    /** A notification message: title and body in the push host's notification keys. */
    public static Bundle randomCheckMessage() {
        Bundle message = new Bundle();
        // These prefixed keys are read by RemoteMessage as a notification payload, unlike the
        // plain title and body keys of the data-message test.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Random attendance");
        message.putString("gcm.n.body", "Please mark your attendance now.");
        return message;
    }

    /** Taps the notification: returns the screen it starts. */
    public static Intent tap(Notification notification) throws PendingIntent.CanceledException {
        notification.contentIntent.send();
        // getNextStartedActivity removes the intent it returns, so a second tap needs a call of
        // its own.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static NotificationManager manager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aMessagePostsANotificationThatOpensTheRandomCheck() throws Exception {
        app.logIn("asha", "asha123");
        Notification notification = deliver(randomCheckMessage());
        assertEquals("sarthak_new", notification.getChannelId());
        // The channel must also exist on the manager, not only be named on the notification.
        assertNotNull(manager().getNotificationChannel("sarthak_new"));
        assertEquals("Random attendance", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Please mark your attendance now.", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MarkRandom.class.getName(), tap(notification).getComponent().getClassName());
    }

    @Test
    public void aDataMessageWhileLoggedOutStillPostsItsNotification() {
        // No logIn here: the service has to build the notification without a stored user.
        Bundle message = new Bundle();
        message.putString("title", "Random attendance");
        message.putString("body", "Please mark your attendance now.");
        Notification notification = deliver(message);
        assertEquals("Random attendance", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Please mark your attendance now.", notification.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void aNewTokenGoesToTheServerOnlyWhileAUserIsLoggedIn() throws Exception {
        NNotification service = Robolectric.buildService(NNotification.class).create().get();
        // Sent before login; the count of one UpdateToken below shows this token was not sent.
        service.onNewToken("token-while-logged-out");
        app.logIn("asha", "asha123");
        service.onNewToken("token-after-login");
        // The token reaches the server asynchronously, so the wait ends when the server's stored
        // user has it.
        AppTestSupport.waitFor(() -> "token-after-login".equals(app.server.user("asha").get("pushToken").getAsString()));
        // received lists the names of the calls the server got, so exactly one UpdateToken also
        // rules out a second send.
        assertEquals(1, app.server.received.stream().filter("UpdateToken"::equals).count());
    }
}
