package com.weather.corgikit.ui.impl.radar.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** Waits for the first [MainRadarSettingsRepository.Inputs] value that is subscription-ready. */
suspend fun Flow<MainRadarSettingsRepository.Inputs>.firstSubscriptionReady() =
    first { it.isSubscriptionReady }
