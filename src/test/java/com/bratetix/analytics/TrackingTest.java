package com.bratetix.analytics;

import com.bratetix.gp.QuizHomeActivity;
import com.bratetix.gp.TestSupport;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crash.FirebaseCrash;
import com.maxlogx.grammarpractice.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest extends TestSupport {
    Tracking tracking;

    @Before
    public void startHome() {
        tracking = start(QuizHomeActivity.class, null).getTracking();
        ShadowLog.clear();
    }

    @Test
    public void eventReachesBothTrackers() {
        tracking.LogEvent("Grammar", "opened quiz_list");
        assertEquals(1, logs(FirebaseAnalytics.TAG).size());
        String event = logs(FirebaseAnalytics.TAG).get(0);
        assertTrue(event, event.startsWith("Event "));
        assertTrue(event, event.contains("action=OpenedQuizList"));
        assertTrue(event, event.contains("category=Grammar"));
        assertEquals(1, logs(Tracker.TAG).size());
        assertTrue(logs(Tracker.TAG).get(0).contains("action=OpenedQuizList"));
    }

    @Test
    public void emptyInputSendsNothing() {
        tracking.LogEvent("", "Open");
        tracking.LogEvent("Grammar", "__");
        tracking.LogEventScreen("");
        tracking.LogEventSelection(null);
        assertTrue(logs(FirebaseAnalytics.TAG).isEmpty());
        assertTrue(logs(Tracker.TAG).isEmpty());
    }

    @Test
    public void menuClickIsMappedToItsAction() {
        tracking.logClick(Tracking.Screen.HOME, R.id.menu_share);
        tracking.logClick(Tracking.Screen.HOME, R.id.container);
        assertEquals(1, logs(FirebaseAnalytics.TAG).size());
        assertTrue(logs(FirebaseAnalytics.TAG).get(0).contains("action=DrawerShare"));
    }

    @Test
    public void exceptionGoesToCrashLogOnly() {
        tracking.LogException("Failed to read data");
        assertEquals(1, logs(FirebaseCrash.TAG).size());
        assertEquals("Failed to read data", logs(FirebaseCrash.TAG).get(0));
        assertTrue(logs(FirebaseAnalytics.TAG).isEmpty());
        assertTrue(logs(Tracker.TAG).isEmpty());
    }

    @Test
    public void camelCaseSplitsAtEveryNonLetterOrDigit() {
        assertEquals("DrawerShare", FirebaseTracker.toNoSpaceCamelCase("Drawer_Share"));
        assertEquals("DrawerGooglePlusMax", FirebaseTracker.toNoSpaceCamelCase("Drawer_GooglePlus_Max"));
        assertEquals("Level2Quiz", FirebaseTracker.toNoSpaceCamelCase("  level 2-quiz! "));
        assertEquals("", FirebaseTracker.toNoSpaceCamelCase("_ -"));
        assertEquals("", FirebaseTracker.toNoSpaceCamelCase(null));
    }
}
