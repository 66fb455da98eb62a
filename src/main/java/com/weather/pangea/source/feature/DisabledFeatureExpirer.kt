package com.weather.pangea.source.feature

import com.weather.pangea.core.Cache
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.Feature
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/**
 * An implementation of [FeatureExpirer] that disables feature expiration.
 */
@OptIn(ExperimentalTime::class)
internal object DisabledFeatureExpirer : FeatureExpirer {
    /**
     * Always null, so isExpiredBy can never report a feature as expired here.
     */
    override val expireTime: Instant? = null

    override val iteration: Long = 0

    override fun expireFeaturesIfExpireIsState(features: Set<Feature>, previousExpireTime: Instant?): Set<Feature> {
        // Since expiration time never changes, we are free to use the cache
        // without any further processing.
        return features
    }

    override fun removeExpiredFromCache(
        cache: Cache<DataTile<Set<Feature>>, DataTile<Set<Feature>>>,
        removedSource: TriggerableEventSource<Set<Feature>>
    ): Boolean {
        // Nothing is removed, so removedSource is never triggered and iteration stays 0.
        return false
    }
}
