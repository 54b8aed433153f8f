// Stand-in for the AppBrain SDK (not served): a small plain view that shows the word "Ad" and
// reports onAdRequestDone(true) the first time it is attached.
package com.appbrain;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class AppBrainBanner extends TextView {
    private BannerListener bannerListener;
    private boolean requestDone;

    public AppBrainBanner(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
    }

    public void setBannerListener(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    public void setTitleIndex(int index) {
    }

    public void setButtonTextIndex(int index) {
    }

    public void setDesign(int design) {
    }

    public void setColors(int colors) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!requestDone && bannerListener != null) {
            requestDone = true;
            bannerListener.onAdRequestDone(true);
        }
    }
}
