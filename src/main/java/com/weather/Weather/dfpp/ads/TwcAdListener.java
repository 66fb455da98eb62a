/*
 * Reacts to ad SDK callbacks for a banner by reading and writing the static ad type held in
 * TwcAdView. When an ad arrives, it tells TwcCustomEventBanner to refresh and to show or hide
 * itself. Building a listener resets that shared type to AD_UNKNOWN, and so does leaving the
 * application.
 */
package com.weather.Weather.dfpp.ads;

import android.util.Log;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.weather.Weather.dfpp.ads.TwcAdView.AdType;

public final class TwcAdListener implements AdListener {
	private static final String TAG = "TwcAdListener";
	/**
	 * TwcAdView.createDfpAdView builds one listener per new DfpAdView, so each new ad view starts
	 * the shared type at AD_UNKNOWN.
	 */
	public TwcAdListener() {
		Log.i(TAG, "ads- TwcAdListener.ctor");
		TwcAdView.setAdType(AdType.AD_UNKNOWN);
	}

	@Override
	public void onDismissScreen(Ad ad) {
		Log.i(TAG, "ads- TwcAdListener.onDismissScreen");
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errCode) {
		AdType adType = TwcAdView.getAdType();
		Log.i(TAG, "ads- onFailedToReceiveAd got listenermsg: onFailedToReceiveAd: at=" + adType);
		// Only logs; the type is left as it was, so a later onReceiveAd still sees it.
		Log.e(TAG, "ads- TwcAdListener.onFailedToReceiveAd failed to receive ad: recentAdUnitId=" + TwcAdView.getRecentAdUnitId() + ", adType=" + TwcAdView.getAdType() + ", err=" + errCode);
	}

	@Override
	public void onLeaveApplication(Ad ad) {
		TwcAdView.setAdType(AdType.AD_UNKNOWN);
		Log.i(TAG, "ads- TwcAdListener.onLeaveApplication");
	}

	@Override
	public void onPresentScreen(Ad ad) {
		Log.i(TAG, "ads- TwcAdListener.onPresentScreen");
	}
	
	@Override
	public void onReceiveAd(Ad ad) {
		// An ad arriving while the type is still unknown is treated as a DFP banner.
		if (TwcAdView.getAdType()==AdType.AD_UNKNOWN) {
			TwcAdView.setAdType(AdType.AD_BANNER_DFP);
		}
		final TwcAdView.AdType adType = TwcAdView.getAdType();
		Log.i(TAG, "ads- TwcAdListener.onReceiveAd got listenermsg2: onReceiveAd: at=" + adType + ", ad=" + ad);
		// Banner and sponsored-guess types refresh every custom banner; non-sponsored-guess does
		// not.
		if (adType==AdType.AD_BANNER_DFP || adType==AdType.AD_BACKGROUND_SPONSORED_GUESS) {
			Log.i(TAG, "ads- TwcAdListener.onReceiveAd banner; ad=" + ad);
			bannerUpdateAll();
			Log.i(TAG, "ads- TwcAdListener.onReceiveAd after TCWB.update");
		}
		if (adType==AdType.AD_BANNER_DFP || adType==AdType.AD_BACKGROUND_NONSPONSORED_GUESS) {
			bannerSetVisibility(true);
		}
		else if (adType==AdType.AD_BACKGROUND_SPONSORED_DFP) {
			bannerSetVisibility(false);
		}
		Log.i(TAG, "ads- TwcAdListener.onReceiveAd received ad; end");
	}
	
	private static void bannerSetVisibility(boolean visible) {
		TwcCustomEventBanner.updateBannerVisibility(visible);
	}

	private static void bannerUpdateAll() {
		TwcCustomEventBanner.updateAll();
	}
}
