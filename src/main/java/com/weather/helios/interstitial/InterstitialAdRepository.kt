package com.weather.helios.interstitial

import android.content.Context
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import kotlinx.coroutines.Deferred

/**
 * Contract for repositories that load interstitial ads.
 */
interface InterstitialAdRepository {

    val slotname: String

    /** Requests a fresh (or returns a fresh cached) ad. */
    suspend fun request(context: Context): Deferred<Result<AdManagerInterstitialAd>>?

    /** Warms the underlying cache ahead of a presentation. */
    suspend fun prefetchInBackground(context: Context, skipTimeoutCheck: Boolean)

    /** The cached ad, or null when none is cached or it is still loading. */
    suspend fun getCachedAd(): AdManagerInterstitialAd?

    /** Drops any cached ad so the next request triggers a fresh fetch. */
    fun clearCachedAd()
}
