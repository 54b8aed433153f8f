/*
 * Keeps one process-wide PreferencesManager over a private preferences file, holding a font size
 * and a single pending notification stored as title, message and package entries. get creates the
 * instance on first use, so initializeInstance is optional, and any later Context argument is
 * ignored.
 */
package com.bratetix.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * Class to provide global access to shared preferences.
 */
public class PreferencesManager {

    private static final String PREF_NAME = "com.bratetix.eg.PREF_NAME";
    private static final String FONT_SIZE = "com.bratetix.eg.WEBVIEW_FONT";

    private static PreferencesManager sInstance;

    private final SharedPreferences mPref;

    private PreferencesManager(Context context) {
        mPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void initializeInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PreferencesManager(context);
        }
    }

    public static synchronized PreferencesManager get(Context context) {

        if (sInstance == null) {
            initializeInstance(context);
        }
        return sInstance;
    }

    public void setFontSize(int value) {
        mPref.edit().putInt(FONT_SIZE, value).commit();
    }

    public int getFontSize() {
        // Returns 2 when no size has been saved, including after clear.
        return mPref.getInt(FONT_SIZE, 2);
    }




    public void saveNotification(Bundle bundle){

        // Nothing is stored unless the bundle has a message; title may still be null and package
        // is null when absent, and each of the three entries is committed separately.
        if (bundle != null && bundle.containsKey("message")) {
           String fcmMessage  = bundle.getString("message");
            String fcmMessageTitle  = bundle.getString("title");

            String pakage = null;
            if (bundle.containsKey("package")) {
               pakage = bundle.getString("package");
            }


            mPref.edit().putString("title", fcmMessageTitle).commit();
            mPref.edit().putString("message", fcmMessage).commit();
            mPref.edit().putString("package", pakage).commit();
        }

        }

    /**
     * Always returns a new Bundle; keys with no stored value come back as null, so callers check
     * the message rather than the bundle.
     */
    public Bundle getNotification() {

        String fcmMessage = mPref.getString("message", null);
        String fcmMessageTitle = mPref.getString("title", null);
        String fcmPackage = mPref.getString("package", null);

        Bundle bundle = new Bundle();
        bundle.putString("title", fcmMessageTitle);
        bundle.putString("message", fcmMessage);
        bundle.putString("package", fcmPackage);

        return bundle;

    }

    public void removeNotification() {
        remove("title");
        remove("message");
        remove("package");
    }

    public void remove(String key){
        mPref.edit().remove(key).commit();
    }

    public boolean clear() {
        // Removes every entry, the font size included, and returns whether the write succeeded.
        return mPref.edit().clear().commit();
    }
}
