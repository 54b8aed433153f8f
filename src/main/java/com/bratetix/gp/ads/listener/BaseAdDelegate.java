/*
 * Same lifecycle and display calls as AdsBaseCallback, here as the contract AdDelegate implements
 * so a coordinator can fan each call out to every network.
 */
package com.bratetix.gp.ads.listener;

import android.content.Intent;

import com.bratetix.gp.base.AdCreator.AdType;

public interface BaseAdDelegate {

	public void onAdCreate();
	
	public void onActivityResult(int requestCode, int resultCode, Intent data);
	
	public void onPauseAds();
	
	public void onResumeAds();
	
	public void onDestroyAds();
	
	public void showAd(AdType adType);
}
