package com.weather.corgikit.features

/**
 * Pairs a snapshot with its update time.
 */
internal data class CachedRow(val snapshot: FeatureSnapshot, val updatedAt: Long)
