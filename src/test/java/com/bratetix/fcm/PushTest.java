package com.bratetix.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.bratetix.gp.QuizApp;
import com.bratetix.gp.QuizHomeActivity;
import com.bratetix.gp.TestSupport;
import com.bratetix.gp.dao.FcmToken;
import com.bratetix.utils.PreferencesManager;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends TestSupport {
    Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    void deliver(String... keysAndValues) {
        Intent intent = new Intent(context, FcmService.class);
        intent.putExtra("from", "sender");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            intent.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        }
        Robolectric.buildService(FcmService.class, intent).create().startCommand(0, 1);
    }

    NotificationManager notifications() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void messageIsSavedAndNotified() {
        deliver("gcm.n.title", "New lessons", "gcm.n.body", "Try the tenses quiz", "fcmPackage", "com.example.notinstalled");
        Bundle saved = PreferencesManager.get(context).getNotification();
        assertEquals("New lessons", saved.getString("title"));
        assertEquals("Try the tenses quiz", saved.getString("message"));
        assertEquals("com.example.notinstalled", saved.getString("package"));

        Notification notification = shadowOf(notifications()).getNotification(0);
        assertEquals("New lessons", shadowOf(notification).getContentTitle().toString());
        assertEquals("Try the tenses quiz", shadowOf(notification).getContentText().toString());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(QuizHomeActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void installedPackageIsNotPromoted() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        shadowOf(context.getPackageManager()).installPackage(installed);
        deliver("gcm.n.title", "Get it", "gcm.n.body", "Install now", "fcmPackage", "com.example.installed");
        assertNull(PreferencesManager.get(context).getNotification().getString("message"));
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void dataTitleAndMessageWinOverNotificationPart() {
        deliver("gcm.n.title", "Part title", "gcm.n.body", "Part body", "fcmTitle", "Data title", "fcmMessage", "Data message");
        Bundle saved = PreferencesManager.get(context).getNotification();
        assertEquals("Data title", saved.getString("title"));
        assertEquals("Data message", saved.getString("message"));
        assertEquals("", saved.getString("package"));
    }

    @Test
    public void tokenRefreshStoresTokenUnderDeviceId() {
        Robolectric.buildService(FidService.class).create().startCommand(0, 1);
        assertTrue(QuizApp.uUid.length() > 0);
        FcmToken stored = (FcmToken) FirebaseDatabase.getInstance().getReference()
                .child("fcm_token").child(QuizApp.uUid).getValue();
        assertEquals(QuizApp.uUid, stored.uuid);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), stored.token);
        assertEquals(FirebaseInstanceId.getInstance().getId(), stored.firebaseId);
    }
}
