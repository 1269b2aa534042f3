/*
 * Firebase messaging service that turns each incoming message into a local notification and
 * reports refreshed tokens to the server. For a message, it first ensures the notification channel
 * exists, then takes the title and body from the notification part or, failing that, from the data
 * payload. It then posts a notification that opens MarkRandom. For a new token, it sends the token
 * with the logged-in user's access token, but only when such a token exists.
 */
package com.ralrobex.sarthak.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.ralrobex.sarthak.ApiService;
import com.google.firebase.messaging.RemoteMessage;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.QueueCreator;
import com.ralrobex.sarthak.AssignedActivityCallback;
import com.ralrobex.sarthak.NotificationChannelFactory;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import com.ralrobex.sarthak.data.modal.UpdateTokenRequest;
import com.ralrobex.sarthak.data.modal.UserNew;
import com.ralrobex.sarthak.ActionHolder;
import com.ralrobex.sarthak.TaskDispatcher;
import com.ralrobex.sarthak.ResponseHandler;
import com.ralrobex.sarthak.MultiRoleHandler;
import com.ralrobex.sarthak.view.notification.MarkRandom;

public class NNotification extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(RemoteMessage message) {
        Context applicationContext = this.getApplicationContext();
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(applicationContext);
        // The channel is created on every message. Creating a channel whose id already exists does
        // not duplicate it; it only updates its name and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = this.getString(R.string.app_name);
            String descriptionText = this.getString(R.string.app_name);
            NotificationChannel channel = NotificationChannelFactory.createChannel(channelName);
            channel.setDescription(descriptionText);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(channel);
            }
        }
        // Without a notification part, the raw bundle is checked; if it carries notification
        // fields, a notification part is built from it.
        if (message.notification == null) {
            Bundle bundle = message.bundle;
            if (AssignedActivityCallback.isNotification(bundle)) {
                message.notification = new MultiRoleHandler(new AssignedActivityCallback(bundle));
            }
        }
        MultiRoleHandler notificationPart = message.notification;
        String title;
        String body;
        if (notificationPart != null) {
            title = (String) notificationPart.primary;
            body = (String) notificationPart.secondary;
        } else {
            // For data-only messages, missing "title" or "body" keys yield null text.
            title = message.getData().getOrDefault("title", null);
            body = message.getData().getOrDefault("body", null);
        }
        Intent intent = new Intent(this, MarkRandom.class);
        // Tapping starts MarkRandom in a fresh task, clearing any existing task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent. Recent Android versions require an explicit mutability flag, here
        // FLAG_IMMUTABLE.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NotificationChannelFactory.CHANNEL_ID);
        builder.setContentTitle(title);
        builder.setContentText(body);
        builder.setSmallIcon(R.drawable.sarthak);
        builder.setContentIntent(pendingIntent);
        // The notification stays in the shade after the user taps it.
        builder.setAutoCancel(false);
        // Casting the millisecond time to int keeps its low 32 bits, so separate messages get
        // different ids and do not replace each other. Two messages within the same millisecond
        // share an id, and the later one replaces the first.
        int notificationId = (int) System.currentTimeMillis();
        Notification notification = builder.build();
        // NotificationManagerCompat hands notifications flagged for the side channel to it and
        // posts the others directly.
        notificationManager.notify(notificationId, notification);
    }

    @Override
    public final void onNewToken(String token) {
        UserNew user = ((TaskDispatcher) new ActionHolder(this, 18).extra).getLoggedInUser();
        // With no user, or a null or empty access token, the new token is not sent at all.
        if ((user != null && user.getAccessToken() != null) && !user.getAccessToken().isEmpty()) {
            UpdateTokenRequest updateTokenRequest = new UpdateTokenRequest();
            updateTokenRequest.setAccessToken(user.getAccessToken());
            // The request is enqueued asynchronously, so onNewToken returns without waiting for
            // the server.
            updateTokenRequest.setNotificationToken(token);
            ((ApiService)ResponseHandler.getClient().payload).updateToken(updateTokenRequest).enqueue(new QueueCreator(15));
        }
    }
}
