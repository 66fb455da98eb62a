/*
 * Converts feature-flag cache rows to in-memory entries and back. A row read from the database
 * becomes a `FeatureCache.Key` paired with a `CachedRow` that wraps a rebuilt `FeatureSnapshot`.
 * `toRow` writes a snapshot out under a caller-supplied name and timestamp.
 */
package com.weather.corgikit.features

import com.weather.corgikit.sdui.database.FeatureFlagDbAdapter

/**
 * Look up a [FeatureSource] by its enum name, returning `null` for an unknown name instead of
 * throwing.
 */
internal fun sourceNamed(name: String): FeatureSource? =
    FeatureSource.entries.firstOrNull { it.name == name }

/**
 * @return this cached row as an in-memory [FeatureCache] entry keyed by [FeatureCache.Key], or `null`
 * when its [FeatureFlagDbAdapter.source] doesn't name a known [FeatureSource], so such a row is
 * skipped rather than failing the read.
 */
internal fun FeatureFlagDbAdapter.toEntry(): Pair<FeatureCache.Key, CachedRow>? {
    // `valueOf` throws for a source string that matches no enum entry. `runCatching` turns that
    // into `null`, so the whole row is dropped instead of failing the read.
    val source = runCatching { FeatureSource.valueOf(source) }.getOrNull() ?: return null
    // The key holds both the name and the tier, so one feature name cached from two tiers gives
    // two separate entries.
    return FeatureCache.Key(name, source) to CachedRow(
        FeatureSnapshot(
            source = source,
            present = present,
            isOn = isOn,
            payload = payloadJson,
        ),
        updatedAt = updatedAt,
    )
}

/** This snapshot as a database row, stamped with [name] and [updatedAt]. */
internal fun FeatureSnapshot.toRow(name: String, updatedAt: Long): FeatureFlagDbAdapter =
    FeatureFlagDbAdapter(
        name = name,
        source = source.name,
        present = present,
        isOn = isOn,
        payloadJson = payload,
        updatedAt = updatedAt,
    )
