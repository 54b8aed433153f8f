package com.bratetix.gp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bratetix.gp.base.AdCreator;
import com.bratetix.gp.base.AdUtil;
import com.bratetix.iab.IabHelper;
import com.google.android.gms.ads.InterstitialAd;
import com.maxlogx.grammarpractice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends TestSupport {

    static ViewGroup adContainer(QuizHomeActivity activity) {
        return (ViewGroup) activity.findViewById(R.id.adContainer);
    }

    static int logged(String tag, String text) {
        int count = 0;
        for (String message : logs(tag)) {
            if (message.contains(text)) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void startShowsBanner() {
        QuizHomeActivity activity = RoundTest.startHome();
        assertEquals(View.VISIBLE, adContainer(activity).getVisibility());
        assertEquals(1, adContainer(activity).getChildCount());
        assertEquals("Ad", ((TextView) adContainer(activity).getChildAt(0)).getText().toString());
    }

    @Test
    public void interstitialOnThirdCategoryAndAfterRound() {
        QuizHomeActivity activity = RoundTest.startHome();
        for (int opened = 1; opened <= 2; opened++) {
            RoundTest.openCategory(activity, 1);
            activity.onBackPressed();
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(0, logged(InterstitialAd.TAG, "interstitial shown"));
        RoundTest.openCategory(activity, 2);
        assertEquals(1, logged(InterstitialAd.TAG, "interstitial shown"));
        for (int i = 0; i < 4; i++) {
            RoundTest.answer(activity, true, 1500);
        }
        assertEquals(2, logged(InterstitialAd.TAG, "interstitial shown"));
    }

    @Test
    public void appWallAndVideoGoToTheNetworkThatReportedThem() {
        AdCreator adCreator = RoundTest.startHome().getAdCreator();
        adCreator.setAppWallAdEnabled(true);
        adCreator.onAppWallsReady(AdCreator.AdFrom.APPBRAIN);
        adCreator.showAd(AdCreator.AdType.APPWALL);
        assertEquals(1, logged(com.appbrain.AdService.TAG, "offer wall shown"));
        adCreator.setVideoAdEnabled(true);
        adCreator.onVideoAdReady(AdCreator.AdFrom.APPBRAIN);
        adCreator.showAd(AdCreator.AdType.VIDEOAD);
        assertEquals(1, logged("AppBrainAds", "showVideoAd"));
        assertEquals(0, logged("AdmobAds", "showVideoAd"));
    }

    @Test
    public void backOnListShowsAppBrainInterstitialAndFinishes() {
        QuizHomeActivity activity = RoundTest.startHome();
        activity.onBackPressed();
        assertEquals(1, logged(com.appbrain.AdService.TAG, "interstitial shown"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unpaidPurchaseKeepsAds() {
        QuizHomeActivity activity = RoundTest.startHome();
        shadowOf(activity).clickMenuItem(R.id.menu_remove_ads);
        assertEquals(1, logged("InAppPurcahseHelper", "Error purchasing"));
        assertFalse(AdUtil.with(activity).isAdRemoved());
        assertEquals(View.VISIBLE, adContainer(activity).getVisibility());
    }

    @Test
    public void ownedPremiumRemovesAds() {
        IabHelper.setStoreAnswerForTest("premiumsubscription", IabHelper.BILLING_RESPONSE_RESULT_USER_CANCELED);
        QuizHomeActivity activity = RoundTest.startHome();
        assertTrue(AdUtil.with(activity).isAdRemoved());
        assertEquals(View.GONE, adContainer(activity).getVisibility());

        QuizHomeActivity next = RoundTest.startHome();
        assertNull(next.getAdCreator());
        assertEquals(0, adContainer(next).getChildCount());
        assertEquals(View.GONE, adContainer(next).getVisibility());
    }

    @Test
    public void alreadyOwnedAnswerShowsDialog() {
        IabHelper.setStoreAnswerForTest(null, IabHelper.BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED);
        QuizHomeActivity activity = RoundTest.startHome();
        shadowOf(activity).clickMenuItem(R.id.menu_remove_ads);
        assertTrue(ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertEquals("Premium Upgrade", ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());
        assertTrue(AdUtil.with(activity).isAdRemoved());
    }

    @Test
    public void bannerRotatesEachMinute() {
        RoundTest.startHome();
        int shown = logged(AdCreator.TAG, "showing banner ad");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals(shown, logged(AdCreator.TAG, "showing banner ad"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(logged(AdCreator.TAG, "showing banner ad") > shown);
    }
}
