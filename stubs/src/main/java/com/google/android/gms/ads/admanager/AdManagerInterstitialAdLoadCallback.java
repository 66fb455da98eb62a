/*
 * Stand-in for the Google Mobile Ads API class of the same name (play-services-ads-api, which no
 * registry here serves), with only the members the app calls. No ad is ever loaded: loads end in
 * onAdFailedToLoad with ERROR_CODE_NO_FILL.
 */
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class AdManagerInterstitialAdLoadCallback extends AdLoadCallback<AdManagerInterstitialAd> {
}
