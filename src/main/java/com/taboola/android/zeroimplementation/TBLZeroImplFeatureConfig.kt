/*
 * Holds one feature's resolved settings, with cooldown and debounce already in milliseconds and
 * null meaning absent or invalid.
 */
package com.taboola.android.zeroimplementation

import androidx.annotation.Keep

import com.taboola.android.zeroimplementation.interstitial.TBLInterstitialTrigger

@Keep
data class TBLZeroImplFeatureConfig(
    val placementName: String,
    val mode: String,
    val pageType: String,
    val pageUrl: String,
    val cseg: String?,
    val cooldownMs: Long?,
    val debounceMs: Long?,
    val triggers: List<TBLInterstitialTrigger> = emptyList(),
)
