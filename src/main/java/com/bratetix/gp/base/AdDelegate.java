/*
 * Base for one ad network: it keeps the host Activity and the banner container, routes showAd to
 * abstract per-format methods, and moves a ready banner view into the container on the UI thread.
 * Subclasses supply the init and show methods.
 */
package com.bratetix.gp.base;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bratetix.gp.ads.listener.BaseAdDelegate;

public abstract class AdDelegate implements BaseAdDelegate {

	public Context mContext;
	public Activity mActivity;
	public ViewGroup adViewContainer;
	private static final String ADDELEGATE = "AdDelegate";
	
	/**
	 * context must be an Activity, because it is cast and later used for runOnUiThread.
	 */
	public AdDelegate(Context context) {
		mContext = context;
		mActivity = (Activity) context;
	}
	
	@Override
	public void onAdCreate() {	}
	
	public abstract void initBannerAdView();
	
	public abstract void initInterstitialAd();
	
	public abstract void showBannerAd();

	public abstract void showIntersTiTialAd();
	
	public abstract void showAppWall();
	
	public abstract void showBackPressedAd();
	
	public abstract void showVideoAd();
	
	public abstract void onBackPressed();
	
	
	public void setAdViewContainer(ViewGroup adViewContainer) {
		this.adViewContainer = adViewContainer;
	}
	
	public void loadBannerAds(ViewGroup adViewContainer) {
		// The container is stored before initBannerAdView, so a banner the subclass pushes lands
		// in this container.
		setAdViewContainer(adViewContainer);
		initBannerAdView();
	}
	
	public void loadInterestitialAds() {
		initInterstitialAd();
	}
	
	public void pushBannerToView(final View adView) {
		// Runs on the UI thread because views may only be changed there; if no container is set
		// yet, the view is dropped.
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if(adViewContainer != null) {
					if(AdUtil.with(mContext).isAdRemoved()) {
						adViewContainer.setVisibility(View.GONE);
					} else {
					if(adViewContainer.getVisibility() == View.GONE) adViewContainer.setVisibility(View.VISIBLE);
					// The view is detached from any earlier parent first, since addView rejects a
					// child that already has one; removeAllViews leaves only this banner.
					ViewGroup parent = (ViewGroup) adView.getParent();
					if(parent != null) parent.removeView(adView);
					adViewContainer.removeAllViews();
					adViewContainer.addView(adView);
					}
				}
			}
		});
	}
	
	public Context getContext() {
		return mContext;
	}
	
	public Activity getActivity() {
		return mActivity;
	}
	
	public void Log(String TAG, String message) {
		Log.v(ADDELEGATE,"** ads logs start **");
		Log.v(TAG, message);
		Log.v(ADDELEGATE,"** ads logs end **");
	}
	
	@Override
	public void showAd(AdCreator.AdType adType) {
		switch (adType) {
		case BANNER:
			showBannerAd();
			break;
		case INTERESTITIAL:
			showIntersTiTialAd();
		break;
		case APPWALL:
			showAppWall();
			break;
		case VIDEOAD:
			showVideoAd();
			break;
		case BACKPRESSED:
			showBackPressedAd();
			break;
		default:
			break;
		}
	}
}
