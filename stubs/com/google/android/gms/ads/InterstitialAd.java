// Stand-in for the AdMob SDK (not served): an interstitial is loaded after loadAd, and show()
// records the showing with android.util.Log.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    public static final String TAG = "InterstitialAd";
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        Log.d(TAG, "ad unit " + adUnitId);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i(TAG, "interstitial shown");
    }
}
