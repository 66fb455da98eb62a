/*
 * Holds interstitial-ad bookkeeping: four persisted timestamps and session counts, plus @Transient
 * per-session flags and counters that the JSON adapter skips, so those come back as their defaults
 * after every load.
 */
package com.weather.helios

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsState(
        var lastInterstitialAdDisplayDateTime: Long = 0L,
        var lastInterstitialAdDisplaySession: Int = 0,
        var lastInterstitialDismissedDateTime: Long = 0L,
        var totalNumberOfSessions: Int = 0,
        @Transient var isShowingInterstitial: Boolean = false,
        @Transient var interstitialsShownThisSession: Int = 0,
        @Transient var interstitialRefreshCountThisSession: Int = 0,
        @Transient val moEngageInAppMessage: Boolean = false,
        @Transient val bidSdksLoaded: Boolean = false
)
