// Stand-in for the AdMob SDK (not served): a banner is a small plain view that shows the word
// "Ad"; loadAd reports it loaded to the listener, as the network does after a request.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private static final String TAG = "AdView";
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdUnitId(String adUnitId) {
        Log.d(TAG, "ad unit " + adUnitId);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest adRequest) {
        Log.d(TAG, "banner loaded");
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
