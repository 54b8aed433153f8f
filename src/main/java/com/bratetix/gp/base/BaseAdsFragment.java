/*
 * Fragment base that borrows the AdCreator of its BaseAdsActivity host at attach time and offers
 * banner and interstitial requests that do nothing while that creator is null.
 */
package com.bratetix.gp.base;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.bratetix.gp.QuizApp;

public class BaseAdsFragment extends Fragment{

	private AdCreator adCreator;
	
	private BaseAdsActivity baseAdsActivity;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a BaseAdsActivity, or the cast throws.
		baseAdsActivity  = (BaseAdsActivity) activity;
		adCreator = baseAdsActivity.getAdCreator();
	}
	

	public AdCreator getAdCreator() {
		return adCreator;
	}
	
	public void setAdviewContainer(ViewGroup adviewContainer) {
		if(adCreator != null) adCreator.loadBannerAds(adviewContainer);
	}
	
	public void showInterestitialAd() {
		if(adCreator != null) {
			adCreator.setInterestitialEnabled(true);
			adCreator.showAd(AdCreator.AdType.INTERESTITIAL);
		}
	}
	
	/**
	 * Shows an interstitial when QuizApp says one is due, and clears that flag.
	 */
	public void showInterestitialAdIfDue() {
		QuizApp quizApp = (QuizApp) getActivity().getApplication();
		if (quizApp.isShowInterestrial()) {
			showInterestitialAd();
			// The flag clears even when no interstitial was ready to show.
			quizApp.setShowInterestrial(false);
		}
	}
	
}
