package com.weather.helios.adManager

import com.weather.helios.AdModel

/**
 * Clears the cached slot state of the ad's slot on the ad server, if one is available.
 */
internal suspend fun GoogleMobileAdsManager.resetBannerAdSlotState(adModel: AdModel) {
    // Does nothing when no ad server is set.
    heliosCoreService.adServer?.resetAdSlotStateModel(adModel.slotName)
}
