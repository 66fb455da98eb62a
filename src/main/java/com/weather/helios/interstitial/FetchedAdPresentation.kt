/*
 * Presents an already fetched interstitial by passing it directly to presentAd.
 */
package com.weather.helios.interstitial

import android.app.Activity
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd

internal suspend fun MainInterstitialAdCoordinator.presentFetchedAd(
    ad: AdManagerInterstitialAd,
    activity: Activity
) {
    presentAd(ad, activity)
}
