package com.weather.helios.adManager

import com.weather.helios.AdModel

/**
 * Clears the cached slot state of the ad's slot after the ad failed to load.
 */
internal suspend fun GoogleMobileAdsManager.resetFailedAdSlotState(adModel: AdModel) {
    // Does nothing when no ad server is set.
    heliosCoreService.adServer?.resetAdSlotStateModel(adModel.slotName)
}
