/*
 * Exercises the app's small helpers under Robolectric: the device id factory, the notification and
 * font-size preferences, the pop animation and the typeface cache. resetSingletons from
 * TestSupport is called mid-test to clear DeviceUuidFactory's static cache. That makes each new
 * factory behave as on a fresh start while the shared preferences remain, and clearing those
 * preferences as well stands for a new device.
 */
package com.bratetix.utils;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.bratetix.gp.TestSupport;
import com.bratetix.gp.utils.DeviceUuidFactory;
import com.bratetix.gp.utils.PopAnimUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest extends TestSupport {
    Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void storedUuidWinsAndStaysTheSame() throws Exception {
        // QuizApp already derived and stored one; a stored id wins over a derived one.
        resetSingletons();
        DeviceUuidFactory.saveUuiD(context, "stored-id");
        assertEquals("stored-id", new DeviceUuidFactory(context).getDeviceUuid());

        resetSingletons();
        context.getSharedPreferences("device_uuid.xml", 0).edit().clear().commit();
        // With the preferences emptied, an id has to be derived. The next factory gets that id
        // from the static cache and the one after the reset gets it from the preferences, and all
        // three must match.
        String derived = new DeviceUuidFactory(context).getDeviceUuid();
        assertNotNull(derived);
        assertFalse(derived.isEmpty());
        assertEquals(derived, new DeviceUuidFactory(context).getDeviceUuid());
        resetSingletons();
        assertEquals(derived, new DeviceUuidFactory(context).getDeviceUuid());
    }

    @Test
    public void devicesWithoutAndroidIdOrSerialGetDifferentUuids() throws Exception {
        // With no ANDROID_ID and an unknown serial, two fresh derivations must still differ, so
        // the fallback shares no fixed value between devices.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        ShadowBuild.setSerial(Build.UNKNOWN);
        Set<String> uuids = new HashSet<String>();
        for (int device = 0; device < 2; device++) {
            resetSingletons();
            context.getSharedPreferences("device_uuid.xml", 0).edit().clear().commit();
            uuids.add(new DeviceUuidFactory(context).getDeviceUuid());
        }
        assertEquals(2, uuids.size());
    }

    @Test
    public void notificationIsSavedOnlyWithMessageAndRemoved() {
        PreferencesManager preferences = PreferencesManager.get(context);
        Bundle noMessage = new Bundle();
        noMessage.putString("title", "Hello");
        // A bundle without a message is not saved; getNotification still returns a bundle, just
        // one without the title.
        preferences.saveNotification(noMessage);
        assertNull(preferences.getNotification().getString("title"));

        Bundle message = new Bundle();
        message.putString("title", "Hello");
        message.putString("message", "New lessons");
        message.putString("package", "com.example.other");
        preferences.saveNotification(message);
        Bundle saved = preferences.getNotification();
        assertEquals("Hello", saved.getString("title"));
        assertEquals("New lessons", saved.getString("message"));
        assertEquals("com.example.other", saved.getString("package"));

        preferences.removeNotification();
        assertNull(preferences.getNotification().getString("message"));
    }

    @Test
    public void fontSizeDefaultsToTwoAndClearResetsIt() {
        PreferencesManager preferences = PreferencesManager.get(context);
        assertEquals(2, preferences.getFontSize());
        preferences.setFontSize(4);
        assertEquals(4, preferences.getFontSize());
        // clear reports success and drops the stored size, so the default of 2 comes back.
        assertTrue(preferences.clear());
        assertEquals(2, preferences.getFontSize());
    }

    @Test
    public void popUpShowsAndPopDownHidesView() {
        View view = new View(context);
        view.setVisibility(View.GONE);
        PopAnimUtil popAnimUtil = new PopAnimUtil(context);
        // popUp makes the view visible and sets an animation on it; popDown's GONE is checked at
        // once, without advancing the clock.
        popAnimUtil.popUp(view);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertNotNull(view.getAnimation());
        popAnimUtil.popDown(view);
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void typefaceIsLoadedOncePerId() {
        android.graphics.Typeface slab = RobotoTypefaceManager.obtainTypeface(context, RobotoTypefaceManager.Typeface.ROBOTOSLAB_LIGHT);
        assertNotNull(slab);
        // The same instance on a second call shows typefaces are cached per id, and an unknown id
        // such as 99 still yields a typeface.
        assertSame(slab, RobotoTypefaceManager.obtainTypeface(context, RobotoTypefaceManager.Typeface.ROBOTOSLAB_LIGHT));
        assertNotNull(RobotoTypefaceManager.obtainTypeface(context, 99));
    }
}
