/*
 * Activity base that owns one AdCreator and forwards lifecycle, back press and show requests to
 * it. The creator exists only if ads were not removed when onCreate ran; otherwise every method
 * sees null and does nothing ad-related.
 */
package com.bratetix.gp.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bratetix.gp.BaseActivity;
import com.bratetix.widget.MaxHeightFrameLayout;

public class BaseAdsActivity extends BaseActivity {

	private AdCreator adCreator = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(!AdUtil.with(this).isAdRemoved()) {
			adCreator = new AdCreator(this);
			adCreator.onAdCreate();
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Interstitial loading is requested again on every start.
		if(adCreator != null) adCreator.loadInterestitialAd();
	}
	
	/**
	 * Despite its name, this turns banner display back on and changes no view.
	 */
	public void hideAdContainer() {
		if(adCreator != null) adCreator.setBannerEnabled(true);
	}
	
	public void hideAdContainer(MaxHeightFrameLayout adLayout) {
		if(adLayout != null) {
			adLayout.setVisibility(View.GONE);
			// With banners disabled, the next scheduled refresh shows nothing and posts no new
			// one, so rotation stops.
			if(adCreator != null) adCreator.setBannerEnabled(false);
		}
	}
	
	public void showBanerAds(MaxHeightFrameLayout adLayout) {
		if(adLayout != null && adCreator != null) {
			adCreator.loadBannerAds(adLayout);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(adCreator != null) adCreator.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onPause() {
		// Ads pause and are destroyed before the superclass step, and resume after it.
		if(adCreator != null) adCreator.onPauseAds();
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
		if(adCreator != null) adCreator.onResumeAds();
	}
	

	@Override
	protected void onDestroy() {
		if(adCreator != null) adCreator.onDestroyAds();
		super.onDestroy();
	}
	
	public void showAds(AdCreator.AdType adType) {
		if(adCreator != null) adCreator.showAd(adType);
	}
	
	public void showInterestrial(AdCreator.AdFrom adFrom) {
		if(adCreator != null) adCreator.showInterestitalAd(adFrom);
	}

	public AdCreator getAdCreator() {
		return adCreator;
	}
	
	@Override
	public void onBackPressed() {
		if(adCreator != null) adCreator.onBackPressed();
		super.onBackPressed();
	}
}
