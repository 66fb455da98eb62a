package com.weather.helios.adserver.banner.service

import com.weather.helios.AdModel
import com.weather.helios.core.HeliosEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/**
 * Keeps the "OnAdLoaded" events whose ad model has the given slot name and the same hash code as [adModel].
 */
internal fun Flow<HeliosEvent>.filterAdLoaded(
    slotName: String,
    adModel: AdModel
): Flow<HeliosEvent> =
    filter {
        (it as HeliosEvent.OnAdLoaded).adModel.slotName == slotName && it.adModel.hashCode() == adModel.hashCode()
    }
