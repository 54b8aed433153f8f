package com.bratetix.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sends Tracking's events and screen views to Firebase Analytics.
 */
public class FirebaseTracker {
    public static final String SCREEN_VIEW = "screen_view";
    private final FirebaseAnalytics firebaseAnalytics;

    public FirebaseTracker(FirebaseAnalytics firebaseAnalytics) {
        this.firebaseAnalytics = firebaseAnalytics;
    }

    public void sendCustomEvent(String name, String action, String category) {
        Bundle params = new Bundle();
        params.putString("action", action);
        params.putString("category", category);
        firebaseAnalytics.logEvent(name, params);
    }

    public void sendCustomEvent(String name, String label) {
        Bundle params = new Bundle();
        params.putString("label", label);
        firebaseAnalytics.logEvent(name, params);
    }

    public void sendScreenView(String name) {
        Bundle params = new Bundle();
        params.putString("screen_name", name);
        firebaseAnalytics.logEvent(SCREEN_VIEW, params);
    }

    /**
     * Splits the text at every character that is not a letter or digit and joins the words, each
     * capitalised: "Drawer_Share" gives "DrawerShare". Null gives an empty string.
     */
    public static String toNoSpaceCamelCase(String text) {
        StringBuilder camelCase = new StringBuilder();
        if (text != null) {
            for (String word : text.split("[^\\p{L}\\p{N}]+")) {
                if (word.length() > 0) {
                    camelCase.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
                }
            }
        }
        return camelCase.toString();
    }
}
