/*
 * Lifecycle and display contract a host forwards to its ad coordinator: creation, activity
 * results, pause, resume, destruction and showing an AdType.
 */
package com.bratetix.gp.ads.listener;

import android.content.Intent;

import com.bratetix.gp.base.AdCreator.AdType;

public interface AdsBaseCallback {

	public void onAdCreate();
	
	public void onActivityResult(int requestCode, int resultCode, Intent data);
	
	public void onPauseAds();
	
	public void onResumeAds();
	
	public void onDestroyAds();
	
	public void showAd(AdType adType);
	
}
