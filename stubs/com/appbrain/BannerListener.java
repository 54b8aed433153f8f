// Stand-in for the AppBrain SDK (not served): what AppBrainBanner reports to.
package com.appbrain;

public interface BannerListener {

    void onClick();

    void onAdRequestDone(boolean adAvailable);
}
