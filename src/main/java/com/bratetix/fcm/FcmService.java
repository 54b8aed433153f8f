/*
 * Turns an incoming Firebase Cloud Messaging message into a saved record and a system
 * notification. onMessageReceived collects a title, a body and a package name, first from the
 * notification part and then from the data map, whose keys override it. If the data names a
 * package that is already installed on the device, it stops without saving or notifying. Otherwise
 * it stores the three values through PreferencesManager and calls sendNotification, which posts a
 * notification that opens QuizHomeActivity.
 */
package com.bratetix.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.bratetix.gp.QuizHomeActivity;
import com.bratetix.utils.Device;
import com.bratetix.utils.PreferencesManager;
import com.maxlogx.grammarpractice.R;

import java.util.Map;

public class FcmService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * FIREBASE_PACKAGE is read from the incoming data and reused as a key in the saved Bundle.
     * TITLE and MESSAGE key only the saved Bundle, because incoming data uses the literals
     * fcmTitle and fcmMessage. FCM_PACKAGE is read only from incoming data.
     */
    public static final String FIREBASE_PACKAGE = "package";
    public static final String FIREBASE_MESSAGE = "message";
    public static final String FIREBASE_TITLE = "title";
    public static final String FIREBASE_FCM_PACKAGE = "fcmPackage";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        // The values start empty, so a message with neither a notification part nor matching data
        // keys saves and shows empty text.
        String fcmpackage = "";
        String fcmTitle = "";
        String fcmMessage = "";
        if (remoteMessage.getNotification() != null) {
            fcmTitle = remoteMessage.getNotification().getTitle();
            fcmMessage = remoteMessage.getNotification().getBody();
            Log.d(TAG, "Message Notification Body: " + fcmMessage);
            Log.d(TAG, "Message Notification Title: " + fcmTitle);
        }

        // Data keys are applied after the notification part, so a data fcmTitle or fcmMessage
        // replaces the notification's title or body.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            Map<String, String> data = remoteMessage.getData();
            if (data.containsKey(FIREBASE_PACKAGE)) {
                fcmpackage = data.get(FIREBASE_PACKAGE);
            }
            // fcmPackage, when present, overrides package. A non-blank value naming an installed
            // app ends handling here; a blank value falls through and is still saved.
            if (data.containsKey(FIREBASE_FCM_PACKAGE)) {
                fcmpackage = data.get(FIREBASE_FCM_PACKAGE);
                if (fcmpackage != null && fcmpackage.trim().length() > 0) {
                    boolean isAppInstalled = Device.isAppInstalled(this, fcmpackage);
                    if (isAppInstalled) {
                        // the promoted application is already installed, so no notification is shown
                        return;
                    }

                }
            }
            if (data.containsKey("fcmMessage")) {
                fcmMessage = data.get("fcmMessage");
            }
            if (data.containsKey("fcmTitle")) {
                fcmTitle = data.get("fcmTitle");
            }
        }

        // The same three values are saved before the notification is posted.
        Bundle savenotification = new Bundle();
        savenotification.putString(FIREBASE_TITLE, fcmTitle);
        savenotification.putString(FIREBASE_MESSAGE, fcmMessage);
        savenotification.putString(FIREBASE_PACKAGE, fcmpackage);
        PreferencesManager.get(this).saveNotification(savenotification);
        sendNotification(fcmTitle, fcmMessage, fcmpackage);
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String fcmTitle, String messageBody, String fcmpackage) {
        Intent intent = new Intent(this, QuizHomeActivity.class);
        // CLEAR_TOP reuses an existing QuizHomeActivity in the task and clears any activities
        // above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT makes this PendingIntent usable only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.ic_stat_ic_notification)
                        .setContentTitle(fcmTitle)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed ID 0 makes each new message replace the previous notification instead of
        // stacking.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
