/*
 * Builds serializable DTOs from a live SunFeatureSource so it can be exported in the form
 * SunFeatureSourceDto reads.
 */
@file:JvmName("SunFeatureSourceDtoKt")

package com.weather.pangea.mapbox.serialization

import com.weather.pangea.data.Validity
import com.weather.pangea.source.feature.SunFeatureSource
import com.weather.pangea.source.feature.SunFeatureSourceOptions
import com.weather.pangea.time.TimeSpan

private const val TAG = "SunFeatureSourceImport"

/**
 * No apiKey is passed, so the DTO keeps its empty default, which is never encoded, and the key is
 * not exported.
 */
fun SunFeatureSource.toDto(excludeDefaults: Boolean): SunFeatureSourceDto =
    SunFeatureSourceDto(
        productKey = productKey,
        options = toOptions().toDto(excludeDefaults)
    )

/**
 * Null option values are replaced with fixed defaults. For example, a null polling rate becomes
 * one minute and a null tile limit becomes 100. excludeDefaults affects only the id.
 */
private fun SunFeatureSourceOptions.toDto(excludeDefaults: Boolean): SunFeatureSourceOptionsDto =
    SunFeatureSourceOptionsDto(
        id = NullForUndefined(if (excludeDefaults) null else id),
        declutterEnabled = declutterEnabled != false,
        endpoint = endpoint ?: "https://api.vendor.example/v2/vector-api",
        filter = NullForUndefined(filter.toDto("SunFeatureSourceExport")),
        keyZoomLevels = NullForUndefined(keyZoomLevels),
        pollingRate = pollingRate ?: TimeSpan(minutes = 1),
        slideSequence = slideSequence,
        validityPrecision = validityPrecision ?: TimeSpan(minutes = 1),
        tileLimit = tileLimit ?: 100,
        validity = NullForUndefined(validity?.let { it: Validity -> ValidityDto(it.backward, it.forward) })
    )
