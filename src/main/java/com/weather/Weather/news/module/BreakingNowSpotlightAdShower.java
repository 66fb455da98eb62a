/*
 * Holds one DfpAd that hides itself with GONE when loading fails and attaches it to a view's
 * spotlight banner on demand; getDfpAd returns that same instance.
 */
package com.weather.Weather.news.module;

import android.view.View;

import com.google.common.base.Preconditions;
import com.weather.Weather.R;
import com.weather.ads2.ui.DfpAd;

class BreakingNowSpotlightAdShower {
	private final DfpAd dfpAd = DfpAd.builder().setHideAdOnLoadFailure(true).setHiddenVisibility(View.GONE).build();

	void showSpotlightAds(View view) {
		// Fails fast with NullPointerException if the given view lacks the spotlight banner.
		View spotlightBanner = Preconditions.checkNotNull(view.findViewById(R.id.spotlight_ad_banner));
		dfpAd.init(spotlightBanner);
	}

	public DfpAd getDfpAd() {
		return dfpAd;
	}

}
