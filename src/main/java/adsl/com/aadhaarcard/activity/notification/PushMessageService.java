/*
 * Turns the "message" data entry of each incoming push into a notification. Tapping it opens
 * NotificationActivity with that text. On Android 8 and later it creates the channel before
 * posting. Every message is posted under notification id 0, so a new one replaces any message
 * still shown.
 */
package adsl.com.aadhaarcard.activity.notification;

import adsl.com.aadhaarcard.R;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Posts each push message as a notification that opens NotificationActivity with its text.
 */
public class PushMessageService extends FirebaseMessagingService {

    private static final String CHANNEL_ID = "push_messages";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only the data payload is read; if it has no "message" key, the null value is passed on
        // as both the extra and the content text.
        String message = remoteMessage.getData().get("message");
        Intent intent = new Intent(this, NotificationActivity.class)
                .putExtra(NotificationActivity.PUSH_MESSAGE, message)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
        // extras, so a tap opens the latest message.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from API 26; creating a channel whose id already exists does not
        // fail, so doing it on every message is allowed.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(0, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
    }
}
