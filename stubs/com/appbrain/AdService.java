// Stand-in for the AppBrain SDK (not served): an interstitial or offer wall is recorded with
// android.util.Log instead of being shown.
package com.appbrain;

import android.content.Context;
import android.util.Log;

public class AdService {
    public static final String TAG = "AppBrainAdService";

    public boolean showInterstitial(Context context) {
        Log.i(TAG, "interstitial shown");
        return true;
    }

    public void showOfferWall(Context context) {
        Log.i(TAG, "offer wall shown");
    }
}
