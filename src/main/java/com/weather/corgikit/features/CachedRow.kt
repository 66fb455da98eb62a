package com.weather.corgikit.features

/**
 * Pairs a snapshot with its update time; private, so visible only in this file.
 */
private data class CachedRow(val snapshot: FeatureSnapshot, val updatedAt: Long)
