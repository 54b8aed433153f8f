/*
 * Serves AdMob banner and interstitial ads through the AdDelegate calls. onAdCreate builds the two
 * listeners that the init methods attach, so it must run before initBannerAdView and
 * initInterstitialAd. Each init method creates its ad and starts a load, and the listeners report
 * finished loads back through AdLoaderCallback. The show methods then push the banner into the
 * view or show a loaded interstitial. Pause, resume and destroy act on the banner only, while the
 * app wall, video and back-pressed calls only log.
 */
package com.bratetix.gp.ads;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.bratetix.gp.ads.listener.AdLoaderCallback;
import com.bratetix.gp.base.AdCreator;
import com.bratetix.gp.base.AdDelegate;

public class AdmobAds extends AdDelegate {
	private static final String TAG = "AdmobAds";
	private Context mContext;
	private AdView adView;
	private InterstitialAd interstitialAd;
	private AdLoaderCallback adLoaderCallback;
	private InterstitialAdListener interstitialAdListener;
	private BannerAdListener bannerAdListener;
	boolean isLoaded = false;
	public AdmobAds(Context context, AdLoaderCallback adLoaderCallback) {
		super(context);
		mContext = context;
		this.adLoaderCallback = adLoaderCallback;
	}

	@Override
	public void onAdCreate() {
		interstitialAdListener = new InterstitialAdListener() ;
		bannerAdListener = new BannerAdListener();
		Log(TAG, "onAdCreate");
	}

	@Override
	public void initBannerAdView() {
		adView = new AdView(mContext);
		adView.setAdListener(bannerAdListener);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		// SMART_BANNER lets the banner size itself to the screen width.
		adView.setAdSize(AdSize.SMART_BANNER);
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		AdRequest adRequest = adRequestBuilder.build();
		adView.loadAd(adRequest);
		Log(TAG, "initBannerAdView");
	}

	@Override
	public void initInterstitialAd() {
		Log(TAG, "initInterstitialAd");
		interstitialAd = new InterstitialAd(mContext);
		interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		interstitialAd.setAdListener(interstitialAdListener);
		AdRequest adRequest = new AdRequest.Builder().build();
	    interstitialAd.loadAd(adRequest);
		
	}

	@Override
	public void showBannerAd() {
		Log(TAG, "showBannerAd");
		// pushBannerToView comes from AdDelegate; adView stays null until initBannerAdView has
		// run.
		pushBannerToView(adView);
	}

	@Override
	public void showIntersTiTialAd() {
		Log(TAG, "initInterstitialAd show");
		// The interstitial is shown only after initInterstitialAd has created it and its load has
		// finished; otherwise the call does nothing.
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	@Override
	public void showAppWall() {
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
		
	}

	@Override
	public void onPauseAds() {
		Log(TAG, "onPauseAds");
		// The banner exists only after initBannerAdView, so each lifecycle call checks for null
		// first.
		if (adView != null) {
			adView.pause();
		}
	}

	@Override
	public void onResumeAds() {
		Log(TAG, "onResumeAds");
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onDestroyAds() {
		Log(TAG, "onDestroyAds");
		if (adView != null) {
			adView.destroy();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

	// Listeners
	public class  InterstitialAdListener extends AdListener {
		@Override
		public void onAdFailedToLoad(int errorCode) {
			super.onAdFailedToLoad(errorCode);
			Log(TAG, "InterstitialAd Failed");
			isLoaded = false ;
		}

		@Override
		public void onAdLoaded() {
			super.onAdLoaded();
			Log(TAG, "initInterstitialAd ready");
			// Tells the callback that an AdMob interstitial is ready, so the caller can decide
			// when to show it.
			adLoaderCallback.onInterestitialReady(AdCreator.AdFrom.ADMOB);
		}
	}
	
	public class BannerAdListener extends AdListener {

		@Override
		public void onAdOpened() {
			super.onAdOpened();
			Log(TAG, "BannerAd onAdOpened");
			// Opening the banner also reports it as ready, so onBannerReady can fire more than
			// once for the same banner.
			adLoaderCallback.onBannerReady(AdCreator.AdFrom.ADMOB);
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			super.onAdFailedToLoad(errorCode);
			Log(TAG, "BannerAd onAdFailedToLoad");
		}

		@Override
		public void onAdLoaded() {
			super.onAdLoaded();
			Log(TAG, "BannerAd onAdLoaded");
			adLoaderCallback.onBannerReady(AdCreator.AdFrom.ADMOB);
		}

	}



}
