/*
 * Application start-up loads sounds, initialises AppBrain and sets the static uUid from
 * DeviceUuidFactory. It also keeps a flag that says when an interstitial should be shown.
 */
package com.bratetix.gp;

import android.app.Application;

import com.appbrain.AppBrain;
import com.bratetix.gp.utils.DeviceUuidFactory;
import com.bratetix.gp.utils.Sound;

public class QuizApp extends Application {
    public static final int PRACTICE_PAID = 100;
    public static final int PRACTICE_FREE = 101;
    public static final int GK_PAID = 102;
    public static final int GK_FREE = 103;

    public boolean showInterestrial = false;
    public int interestrialCount = 0;
    /**
     * Stays empty until onCreate runs; FidService falls back to the Firebase instance ID while it
     * is blank.
     */
    public static String uUid = "";
    DeviceUuidFactory deviceUuidFactory;

    /**
     * Every third call sets the flag and resets the count: calls one and two raise it to 1 and 2,
     * and call three wraps it to 0 and sets showInterestrial. The flag stays true until
     * setShowInterestrial clears it.
     */
    public void openedCategory() {
        interestrialCount++;
        if (interestrialCount == 3) {
            interestrialCount = 0;
            showInterestrial = true;
        }
    }

    public void examFinished() {
        // Sets the flag directly, without touching the category count.
        showInterestrial = true;
    }

    public void setShowInterestrial(boolean showInterestrial) {
        this.showInterestrial = showInterestrial;
    }

    public boolean isShowInterestrial() {
        return showInterestrial;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Sound.loadSound(this);
        AppBrain.initApp(this);

        deviceUuidFactory = new DeviceUuidFactory(this);
        uUid = deviceUuidFactory.getDeviceUuid();
    }
}
