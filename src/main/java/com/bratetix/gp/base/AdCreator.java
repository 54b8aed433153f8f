/*
 * Coordinates an AdMob and an AppBrain delegate for one Activity: most lifecycle and load calls
 * fan out to both, and the ready callbacks record which networks have ads. Ready networks collect
 * in one de-duplicated list per format, and showAd picks a random entry from the matching list
 * when that format's flag is on. A picked AdFrom finds its delegate by using its ordinal as an
 * index into adNetworks. Showing a banner also reschedules bannerRunnable, which keeps rotating
 * banners until destroy, a disabled flag or ad removal stops it.
 */
package com.bratetix.gp.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;

import com.appbrain.AppBrain;
import com.bratetix.common.AdsContants;
import com.bratetix.gp.ads.AdmobAds;
import com.bratetix.gp.ads.AppBrainAds;
import com.bratetix.gp.ads.listener.AdLoaderCallback;
import com.bratetix.gp.ads.listener.AdsBaseCallback;
import com.bratetix.gp.ads.listener.BaseAdDelegate;

import java.util.ArrayList;
import java.util.Random;

public class AdCreator implements AdLoaderCallback, AdsBaseCallback {

	public static final String TAG = "AdCreator";
	
	public enum AdFrom {
		ADMOB,APPBRAIN,MMEDIA,HEYZAP,CHARTBOOST,MOPUB,REVMOB,INMOBI,VUNGLE
	}
	
	public enum AdType {
		BANNER,INTERESTITIAL,APPWALL,VIDEOAD,BACKPRESSED
	}
	
	/**
	 * Networks that reported a ready ad, one list per format; entries are added once and not
	 * removed here, and showAd draws a random index from them.
	 */
	private ArrayList<AdFrom> bannerAds = new ArrayList<AdFrom>();
	private ArrayList<AdFrom> interestitialAds = new ArrayList<AdFrom>();
	private ArrayList<AdFrom> appWallAds = new ArrayList<AdFrom>();
	private ArrayList<AdFrom> videoAds = new ArrayList<AdFrom>();
	private Context mContext;
	private Activity mActivity;
	private AdDelegate admobAds,appBrainAds;
	/**
	 * Positions must match AdFrom ordinals: the constructor adds admobAds then appBrainAds, so
	 * adNetworks.get(ordinal) works only for ADMOB (0) and APPBRAIN (1).
	 */
	private ArrayList<AdDelegate> adNetworks = new ArrayList<AdDelegate>();
	/**
	 * No-argument Handlers bind to the Looper of the thread that constructs AdCreator, so posted
	 * runnables run on that thread.
	 */
	Handler bannerHandler = new Handler();
	Handler interestitialHandler = new Handler();
	
	boolean isBannerHandlerRunning = false;
	boolean isInterestitialHandlerRunning = false;
	/**
	 * Defaults: only banners display; interstitial, video and app wall stay off until a setter
	 * enables them.
	 */
	boolean isBannerEnabled = true;
	boolean isInterestitialEnabled = false;
	boolean isVideoAdEnabled = false;
	boolean isAppWallAdEnabled = false;
	boolean isBackpressAdEnabled = false;
	Random rand = new Random();
	
	/**
	 * Precondition: context must be an Activity, or the cast throws ClassCastException.
	 */
	public AdCreator(Context context) {
		mContext = context;
		mActivity = (Activity) context;
		admobAds = new AdmobAds(context,this);
		appBrainAds = new AppBrainAds(context, this);
		adNetworks.add(admobAds);
		adNetworks.add(appBrainAds);
		
	}
	
	/**
	 * Fires BANNER_REFRESH_INTERVAL after the last shown banner; its showAd path calls
	 * refreshBanner again, so each tick schedules the next.
	 */
	Runnable bannerRunnable = new Runnable() {
		@Override
		public void run() {
			Log("Refreshing banner ads");
			onRefreshAds(AdType.BANNER);
		}
	};
	
	Runnable interestitialRunnable = new Runnable() {
		@Override
		public void run() {
			onRefreshAds(AdType.INTERESTITIAL);
			isInterestitialHandlerRunning = false;
		}
	};
	
	@Override
	public void onBannerReady(AdFrom adFrom) {
		// Adds the network once, then tries a banner at once, so one can appear as soon as any
		// network is ready instead of waiting for a refresh.
		if(!bannerAds.contains(adFrom)) {
			bannerAds.add(adFrom);
			Log("Banner ready : "+adFrom.toString()+" Total size : "+bannerAds.size());
		}
		if(adNetworks.size() > 0) {
			showAd(AdType.BANNER);
		}
	}

	/**
	 * Back presses reach only the AppBrain delegate at position 1, and only while ads are not
	 * removed.
	 */
	public void onBackPressed() {
		if(!AdUtil.with(mContext).isAdRemoved()) {
			adNetworks.get(AdFrom.APPBRAIN.ordinal()).onBackPressed();
		}
	}
	
	@Override
	public void onInterestitialReady(AdFrom adFrom) {
		if(!interestitialAds.contains(adFrom)) {
			interestitialAds.add(adFrom);
		}
	}
	
	@Override
	public void onAppWallsReady(AdFrom adFrom) {
		if(!appWallAds.contains(adFrom)) {
			appWallAds.add(adFrom);
		}
	}
	
	public void loadBannerAds(ViewGroup viewGroup) {
		for(AdDelegate adDelegate : adNetworks) {
			adDelegate.loadBannerAds(viewGroup);
		}
	}
	
	public void loadInterestitialAd() {
		for(AdDelegate adDelegate : adNetworks) {
			adDelegate.loadInterestitialAds();
		}
	}

	@Override
	public void onVideoAdReady(AdFrom adFrom) {
		if(!videoAds.contains(adFrom)) {
			videoAds.add(adFrom);
		}
	}
	
	@Override
	public void onAdCreate() {
		// The AppBrain SDK is initialised before any delegate's onAdCreate runs.
		AppBrain.init(mContext);
		for(BaseAdDelegate adDelegate : adNetworks) {
			adDelegate.onAdCreate();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	
	@Override
	public void onPauseAds() {
		for(BaseAdDelegate adDelegate : adNetworks) {
			adDelegate.onPauseAds();
		}
	}
	
	@Override
	public void onResumeAds() {
		for(BaseAdDelegate adDelegate : adNetworks) {
			adDelegate.onResumeAds();
		}
	}
	
	@Override
	public void onDestroyAds() {
		// Cancels the pending banner refresh first, so bannerRunnable cannot fire and show a
		// banner after the delegates are destroyed.
		bannerHandler.removeCallbacks(bannerRunnable);
		for(BaseAdDelegate adDelegate : adNetworks) {
			adDelegate.onDestroyAds();
		}
	}
	
	public void setAdViewContainer(ViewGroup adViewContainer) {
		for(AdDelegate adDelegate : adNetworks) {
			adDelegate.setAdViewContainer(adViewContainer);
		}
		if(adNetworks.size() > 0) {
			showAd(AdType.BANNER);
		}
	}
	
	@Override
	public void showAd(AdType adType) {
		// Each case needs its flag on and a non-empty list; e.g. with bannerAds [ADMOB, APPBRAIN],
		// nextInt(2) returns 0 or 1, so either network is picked with equal chance. BACKPRESSED
		// shows nothing here.
		switch (adType) {
		case BANNER:
			if(isBannerEnabled) {
				int bannerAdNos = bannerAds.size();
				if(bannerAdNos > 0) {
					int bannerIndex = rand.nextInt(bannerAdNos);
					showBannerAd(bannerIndex);
				}
			}
			break;
		case INTERESTITIAL:
			if(isInterestitialEnabled) {
				int interestitialAdNos = interestitialAds.size();
				if(interestitialAdNos > 0) {
					int interestitialAdNosIndex = rand.nextInt(interestitialAdNos);
					showInterestitalAd(interestitialAdNosIndex);
				}
			}
			
		break;
		case APPWALL:
			if(isAppWallAdEnabled) {
				int appWallAdNos = appWallAds.size();
				if(appWallAdNos > 0) {
					int appWallNosIndex = rand.nextInt(appWallAdNos);
					showAppWall(appWallNosIndex);
				}
			}
			break;
		case VIDEOAD:
			if(isVideoAdEnabled) {
				int videoAdNos = videoAds.size();
				if(videoAdNos > 0) {
					int videoNosIndex = rand.nextInt(videoAdNos);
					showVideoAd(videoNosIndex);
				}
			}
			break;
		case BACKPRESSED:
			break;
		default:
			break;
		}
	}
	
	private void showVideoAd(int index) {
		BaseAdDelegate adDelegate = adNetworks.get(videoAds.get(index).ordinal());
		if(adDelegate != null) adDelegate.showAd(AdType.VIDEOAD);
	}
	
	private void showAppWall(int index) {
		BaseAdDelegate adDelegate = adNetworks.get(appWallAds.get(index).ordinal());
		if(adDelegate != null) adDelegate.showAd(AdType.APPWALL);
	}

	public void showInterestitalAd(int index) {
		if(!AdUtil.with(mContext).isAdRemoved()) {
			Log("showing Interestital ad : "+index+" Total ads "+interestitialAds.size());
			AdFrom adFrom = interestitialAds.get(index);
			AdDelegate adDelegate = adNetworks.get(adFrom.ordinal());
			if(adDelegate != null) adDelegate.showAd(AdType.INTERESTITIAL);
		}
	}
	
	/**
	 * Shows from the given network regardless of isInterestitialEnabled or the ready list; adFrom
	 * must be ADMOB or APPBRAIN to index adNetworks.
	 */
	public void showInterestitalAd(AdFrom adFrom) {
		if(!AdUtil.with(mContext).isAdRemoved()) {
			AdDelegate adDelegate = adNetworks.get(adFrom.ordinal());
			if(adDelegate != null) adDelegate.showAd(AdType.INTERESTITIAL);
		}
	}
	
	/**
	 * Reschedules the refresh before showing, so each shown banner restarts the full interval;
	 * AdFrom values other than ADMOB and APPBRAIN show nothing.
	 */
	private void showBannerAd(int index) {
		isBannerHandlerRunning = false;
		refreshBanner();
		AdFrom adFrom = bannerAds.get(index);
		Log("showing banner ad : "+index+" Total ads "+bannerAds.size()+" AdFrom : "+adFrom);
		switch (adFrom) {
		case ADMOB:
			admobAds.showAd(AdType.BANNER);
			break;
		case APPBRAIN:
			appBrainAds.showAd(AdType.BANNER);
			break;
		default:
			break;
		}
	}

	/**
	 * Gate for timed refreshes: once ads are removed, showAd is skipped, no new refresh is posted
	 * and the banner loop ends.
	 */
	@Override
	public void onRefreshAds(AdType adType) {
		if(!AdUtil.with(mContext).isAdRemoved()) {
			showAd(adType);
		}
	}
	
	/**
	 * removeCallbacks before postDelayed keeps at most one pending refresh, so repeated shows do
	 * not stack timers.
	 */
	private void refreshBanner() {
		bannerHandler.removeCallbacks(bannerRunnable);
		bannerHandler.postDelayed(bannerRunnable, AdsContants.BANNER_REFRESH_INTERVAL);
	}
	
	
	public void Log(String message) {
		Log.v(TAG,"** ads logs start **");
		Log.v(TAG, message);
		Log.v(TAG,"** ads logs end **");
	}

	public boolean isVideoAdEnabled() {
		return isVideoAdEnabled;
	}

	public void setVideoAdEnabled(boolean isVideoAdEnabled) {
		this.isVideoAdEnabled = isVideoAdEnabled;
	}

	public boolean isAppWallAdEnabled() {
		return isAppWallAdEnabled;
	}

	public void setAppWallAdEnabled(boolean isAppWallAdEnabled) {
		this.isAppWallAdEnabled = isAppWallAdEnabled;
	}

	public boolean isBackpressAdEnabled() {
		return isBackpressAdEnabled;
	}

	public void setBackpressAdEnabled(boolean isBackpressAdEnabled) {
		this.isBackpressAdEnabled = isBackpressAdEnabled;
	}

	public boolean isBannerEnabled() {
		return isBannerEnabled;
	}

	public void setBannerEnabled(boolean isBannerEnabled) {
		this.isBannerEnabled = isBannerEnabled;
	}

	public boolean isInterestitialEnabled() {
		return isInterestitialEnabled;
	}

	public void setInterestitialEnabled(boolean isInterestitialEnabled) {
		this.isInterestitialEnabled = isInterestitialEnabled;
	}
	
	
}
