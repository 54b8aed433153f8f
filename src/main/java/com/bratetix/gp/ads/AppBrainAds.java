/*
 * Serves AppBrain banners, interstitials and the offer wall through the AdDelegate calls.
 * onAdCreate fetches the AppBrain ad service that the show methods use, so it must run before
 * them. initBannerAdView builds and styles a banner that showBannerAd later pushes into the view.
 * The context must be an Activity, because onBackPressed shows an interstitial and then finishes
 * that activity.
 */
package com.bratetix.gp.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.appbrain.AdService;
import com.appbrain.AppBrain;
import com.appbrain.AppBrainBanner;
import com.appbrain.BannerListener;
import com.bratetix.gp.ads.listener.AdLoaderCallback;
import com.bratetix.gp.base.AdCreator;
import com.bratetix.gp.base.AdDelegate;

public class AppBrainAds extends AdDelegate {
	private static final String TAG = "AppBrainAds";
	private AppBrainBanner banner;
	private BannerAdListener bannerAdListener;
	private AdLoaderCallback adLoaderCallback;
	private Context mContext;
	private Activity mActivity;
	private AdService ads;

	public AppBrainAds(Context context, AdLoaderCallback adLoaderCallback) {
		super(context);
		mContext = context;
		// The cast throws ClassCastException when the context is not an Activity.
		mActivity = (Activity) context;
		this.adLoaderCallback = adLoaderCallback;
	}

	
	@Override
	public void onAdCreate() {
		Log(TAG, "onAdCreate");
		bannerAdListener = new BannerAdListener();
		// ads stays null until this runs, and showIntersTiTialAd and showAppWall call it without a
		// check.
		ads = AppBrain.getAds();
	}

	@Override
	public void initBannerAdView() {
		banner = new AppBrainBanner(mContext);
		banner.setBannerListener(new BannerListener() {
			@Override
			public void onClick() {

			}

			@Override
			public void onAdRequestDone(boolean adAvailable) {
				// Readiness is reported only when the request found an ad.
				if (adAvailable) {
					adLoaderCallback.onBannerReady(AdCreator.AdFrom.APPBRAIN);
					Log(TAG, "BannerAdListener onAdRequestDone");
				}

			}
		});
		// Set some attributes:
		banner.setTitleIndex(4);
		banner.setButtonTextIndex(0);
		banner.setDesign(2);
		banner.setColors(9);
		// Readiness is also reported at once, before any request result, so the callback can fire
		// twice for one banner.
		adLoaderCallback.onBannerReady(AdCreator.AdFrom.APPBRAIN);
		Log(TAG, "initBannerAdView");
	}

	@Override
	public void initInterstitialAd() {
		Log(TAG, "initInterstitialAd");
	}

	@Override
	public void showBannerAd() {
		pushBannerToView(banner);
		Log(TAG, "showBannerAd");
	}

	@Override
	public void showIntersTiTialAd() {
		Log(TAG, "initInterstitialAd show");
		// showInterstitial returns false when it shows nothing; that case is logged, and either
		// way the method returns normally.
		if (!ads.showInterstitial(mContext)) {
			Log(TAG, "showIntersTiTialAd . Not showing, no internet connection?");
		}else{
			Log(TAG, "showIntersTiTialAd");	
		}
		
	}

	@Override
	public void showAppWall() {
		ads.showOfferWall(mContext);
		Log(TAG, "showAppWall");
	}

	@Override
	public void showVideoAd() {

		Log(TAG, "showVideoAd");
	}

	@Override
	public void showBackPressedAd() {
		Log(TAG, "showBackPressedAd");
	}

	@Override
	public void onBackPressed() {
		Log(TAG, "onBackPressed");
		// The interstitial is requested and the activity finished in the same call, without
		// waiting for the ad.
		AppBrain.getAds().showInterstitial(mContext);
		mActivity.finish();
		
	}
	
	@Override
	public void onPauseAds() {
		Log(TAG, "onPauseAds");

	}

	@Override
	public void onResumeAds() {
		Log(TAG, "onResumeAds");
	}

	@Override
	public void onDestroyAds() {
		Log(TAG, "onDestroyAds");

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

	// Listeners
	class BannerAdListener implements BannerListener {

		@Override
		public void onClick() {

		}

		
		@Override
		public void onAdRequestDone(boolean adAvailable) {
			if (adAvailable) {
				adLoaderCallback.onBannerReady(AdCreator.AdFrom.APPBRAIN);
				Log(TAG, "BannerAdListener onAdRequestDone");
			}
		}
	}

	



}
