package com.bratetix.gp.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.bratetix.gp.dao.UserPrefsData;
import com.maxlogx.grammarpractice.R;

/**
 * The app's three sounds, loaded once into a SoundPool; each plays only while sound is enabled
 * in UserPrefsData.
 */
public class Sound {
    private static Context mContext;
    private static SoundPool soundPool;
    private static int buttonClick;
    private static int buttonClickSuccess;
    private static int buttonClickFailure;

    public static void loadSound(Context context) {
        mContext = context.getApplicationContext();
        soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        buttonClick = soundPool.load(mContext, R.raw.button_click, 1);
        buttonClickSuccess = soundPool.load(mContext, R.raw.button_click_success, 1);
        buttonClickFailure = soundPool.load(mContext, R.raw.button_click_failure, 1);
    }

    public static void playButtonClick() {
        play(buttonClick);
    }

    public static void playButtonClickSuccess() {
        play(buttonClickSuccess);
    }

    public static void playButtonClickFailure() {
        play(buttonClickFailure);
    }

    private static void play(int soundId) {
        UserPrefsData userPrefsData = new UserPrefsData(mContext);
        boolean enabled = userPrefsData.isSoundEnabled();
        userPrefsData.close();
        if (enabled) {
            soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
        }
    }
}
