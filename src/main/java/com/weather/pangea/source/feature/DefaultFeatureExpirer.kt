/*
 * Stamps the current time as the expiration instant on each removal pass, trims expired features
 * from cached tiles, writes the trimmed tiles back, reports what was removed, and counts passes
 * that removed anything.
 */
package com.weather.pangea.source.feature

import com.weather.pangea.core.Cache
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.Feature
import com.weather.pangea.time.currentTime
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/**
 * An implementation of [FeatureExpirer] that enables feature expiration.
 */
@OptIn(ExperimentalTime::class)
internal class DefaultFeatureExpirer : FeatureExpirer {
    override var expireTime: Instant? = null
        private set

    override var iteration: Long = 0
        private set

    override fun expireFeaturesIfExpireIsState(features: Set<Feature>, previousExpireTime: Instant?): Set<Feature> {
        // Callers pass the instant their set was last filtered with; if it matches, no pass has
        // changed expireTime since, so the set is returned unchanged.
        if (previousExpireTime == expireTime) {
            // No change in expiration time, keep cached features
            return features
        }
        return features.filterNotTo(HashSet()) { it.expires.isExpiredBy(expireTime) }
    }

    override fun removeExpiredFromCache(
        cache: Cache<DataTile<Set<Feature>>, DataTile<Set<Feature>>>,
        removedSource: TriggerableEventSource<Set<Feature>>
    ): Boolean {
        expireTime = currentTime
        val removed = hashSetOf<Feature>()
        // Only tiles that lost a feature are kept, mapped to trimmed copies, while expireFeatures
        // collects every removed feature into removed.
        val removedCache = cache.entries.asSequence()
            .mapNotNull { entry ->
                entry.value.expireFeatures(expireTime, removed)?.let { entry.key to it }
            }
            .toMap(HashMap())
        if (removed.isNotEmpty()) {
            cache.add(removedCache)
            removedSource.trigger(removed)
            iteration++
            return true
        }
        return false
    }
}
