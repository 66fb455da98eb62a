package com.weather.ads2.config

/**
 * Data class to keep track of Interstitial Entry / Exit configuration from FeatureFlag
 */
data class InterstitialConfig(
    val enabled: Boolean = false,
    val timeBaseFrequencyCap: Int = -1,
    val entryInterstitialAdsAllowed: Boolean = false,
    val exitInterstitialAdsAllowed: Boolean = false,
    val interstitialSlotsEnabledOnEntry: List<String> = listOf(),
    val interstitialSlotsEnabledOnExit: List<String> = listOf(),
)
