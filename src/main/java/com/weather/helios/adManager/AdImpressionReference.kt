package com.weather.helios.adManager

import com.weather.helios.AdModel

/** Function reference to the manager's handleAdImpression. */
internal class AdImpressionReference(
    private val manager: GoogleMobileAdsManager
) : (AdModel) -> Unit by manager::handleAdImpression
