package com.weather.helios.adManager

import com.weather.helios.AdModel

/** Function reference to the manager's handleBannerAdLoaded. */
internal class GetAdViewBannerLoadedReference(
    private val manager: GoogleMobileAdsManager
) : (AdModel) -> Unit by manager::handleBannerAdLoaded
