// Stand-in for the AppBrain SDK (not served): initialisation and the shared AdService.
package com.appbrain;

import android.content.Context;
import android.util.Log;

public class AppBrain {
    private static final String TAG = "AppBrain";
    private static final AdService ads = new AdService();

    public static void initApp(Context context) {
        Log.d(TAG, "initApp");
    }

    public static void init(Context context) {
        Log.d(TAG, "init");
    }

    public static AdService getAds() {
        return ads;
    }
}
