/*
 * Callbacks an ad-network delegate uses to report that a format is ready from an AdFrom source, or
 * to ask for an AdType refresh.
 */
package com.bratetix.gp.ads.listener;

import com.bratetix.gp.base.AdCreator.AdFrom;
import com.bratetix.gp.base.AdCreator.AdType;

public interface AdLoaderCallback {

	public void onBannerReady(AdFrom adFrom);
	
	public void onInterestitialReady(AdFrom adFrom);
	
	public void onAppWallsReady(AdFrom adFrom);
	
	public void onVideoAdReady(AdFrom adFrom);
	
	public void onRefreshAds(AdType adType);
}
