package com.bratetix.analytics;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crash.FirebaseCrash;
import com.maxlogx.grammarpractice.R;

/**
 * Forwards each log call to both Firebase Analytics and the static AnalyticsTracker; empty input
 * is dropped without sending anything.
 */
public class Tracking implements ITracking {


    Resources resources;
    FirebaseAnalytics firebaseAnalytics;
    FirebaseTracker firebaseTracker;

    /**
     * Each construction re-initialises the static AnalyticsTracker with the given context.
     */
    public Tracking(Context context) {
        this.resources = context.getResources();
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseTracker = new FirebaseTracker(firebaseAnalytics);
        AnalyticsTracker.initializeAnalyticsTracker(context);
    }

    /**
     * Logs events under the generic event name.
     *
     * @param eventCategory is name of screen, ex. Grammar, Tenses, ...
     * @param eventAction   action that occurred in the screen
     */
    @Override
    public void LogEvent(String eventCategory, String eventAction) {
        // The action is converted before the empty check, so an action that converts to empty is
        // dropped. The category is sent unconverted.
        eventAction = FirebaseTracker.toNoSpaceCamelCase(eventAction);
        if (TextUtils.isEmpty(eventCategory) || TextUtils.isEmpty(eventAction)) {
            return;
        }
        // Every call shares one event name from R.string.event; action and category are the parts
        // that vary.
        firebaseTracker.sendCustomEvent(resources.getString(R.string.event), eventAction, eventCategory);
        AnalyticsTracker.sendEvent(resources.getString(R.string.event), eventAction, eventCategory);
    }

    /**
     * Logs click in navigation drawer, options and pop up menus.
     *
     * @param screenName used as a type of menu
     * @param itemId     id of clicked menu item
     */
    @Override
    public void logClick(String screenName, int itemId) {

        // Item ids without a case log nothing. The action strings still pass through the
        // camel-case conversion in LogEvent.
        switch (itemId) {
            case R.id.menu_remove_ads:
                LogEvent(screenName, "Drawer_Grammar_Premium");
                break;
            case R.id.menu_grammar_lite:
                LogEvent(screenName, "Drawer_Grammar_Lite");
                break;
            case R.id.menu_share:
                LogEvent(screenName, "Drawer_Share");
                break;
            case R.id.menu_rate:
                LogEvent(screenName, "Drawer_Rate");
                break;
            case R.id.menu_apps_bratetix:
                LogEvent(screenName, "Drawer_AppsBratetix");
                break;
            case R.id.menu_apps_appbrain:
                LogEvent(screenName, "Drawer_AppsAppbrain");
                break;
            case R.id.menu_facebook_max:
                LogEvent(screenName, "Drawer_Facebook_Max");
                break;
            case R.id.menu_googleplus_max:
                LogEvent(screenName, "Drawer_GooglePlus_Max");
                break;
            case R.id.menu_email_max:
                LogEvent(screenName, "Drawer_Email_Max");
                break;
        }
    }

    /**
     * Log Screen
     *
     * @param screenName is name of screen, ex. Grammar, Tenses, ...
     */
    @Override
    public void LogEventScreen(String screenName) {
        if (TextUtils.isEmpty(screenName)) {
            return;
        }
        // Unlike LogEvent, emptiness is checked here before conversion.
        screenName = FirebaseTracker.toNoSpaceCamelCase(screenName);
        firebaseTracker.sendScreenView(screenName);
        AnalyticsTracker.sendScreenView(screenName);
    }

    /**
     * Log click on some object on screen
     *
     * @param eventName is name of click
     */
    @Override
    public void LogEventClick(String eventName) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        eventName = FirebaseTracker.toNoSpaceCamelCase(eventName);
        // The caller's name takes the first slot, where LogEvent puts the shared event name; the
        // fixed click label goes second.
        firebaseTracker.sendCustomEvent(eventName, resources.getString(R.string.event_click));
        AnalyticsTracker.sendEvent(eventName, resources.getString(R.string.event_click));
    }

    /**
     * Log selection of some object on screen
     *
     * @param eventName is name of selection
     */
    @Override
    public void LogEventSelection(String eventName) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        eventName = FirebaseTracker.toNoSpaceCamelCase(eventName);
        firebaseTracker.sendCustomEvent(eventName, resources.getString(R.string.event_selection));
        AnalyticsTracker.sendEvent(eventName, resources.getString(R.string.event_selection));
    }

    /**
     * Log error as an event
     *
     * @param exception is message of error
     */
    @Override
    public void LogEventError(String exception) {
        if (TextUtils.isEmpty(exception)) {
            return;
        }
        // The converted message, not the raw text, is what gets sent.
        exception = FirebaseTracker.toNoSpaceCamelCase(exception);
        firebaseTracker.sendCustomEvent(exception, resources.getString(R.string.event_error));
        AnalyticsTracker.sendEvent(exception, resources.getString(R.string.event_error));
    }

    /**
     * Log Exception to crash reporting
     *
     * @param exception is message of exception
     */
    @Override
    public void LogException(String exception) {
        if (TextUtils.isEmpty(exception)) {
            return;
        }
        // Goes only to the crash log, unconverted, and is not sent to either analytics tracker.
        FirebaseCrash.log(exception);
    }

    /**
     * Constants
     */
    public static class Screen {
        public static final String SPLASH = "Splash";
        public static final String CONTENT = "Content";
        public static final String EXAM = "Exam";
        public static final String GRAMMAR = "Grammar";
        public static final String PRACTICE = "Practice";
        public static final String TENSES = "Tenses";
        public static final String SUMMARY = "Summary";
        public static final String CATEGORIES = "Categories";
        public static final String ABOUT = "About";
        public static final String SPOKEN = "Spoken";
        public static final String HOME = "Home";
    }

    public static class Menu {
        /**
         * Holds the same value as Screen.SPLASH.
         */
        public static final String SPLASH = "Splash";
    }
}
