// Stand-in for Firebase Crash Reporting (not served): each log line is recorded with
// android.util.Log under the tag "FirebaseCrash".
package com.google.firebase.crash;

import android.util.Log;

public class FirebaseCrash {
    public static final String TAG = "FirebaseCrash";

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
