package com.weather.helios.adserver.banner.service

import com.weather.helios.AdModel
import com.weather.helios.core.HeliosEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/**
 * Keeps the "OnNativeAdLoaded" events whose ad model has the given slot name and the same hash code as [adModel].
 */
internal fun Flow<HeliosEvent>.filterNativeAdLoaded(
    slotName: String,
    adModel: AdModel
): Flow<HeliosEvent> =
    filter {
        (it as HeliosEvent.OnNativeAdLoaded).adModel.slotName == slotName && it.adModel.hashCode() == adModel.hashCode()
    }
