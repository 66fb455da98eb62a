package com.weather.pangea.source.feature

import com.weather.pangea.core.Cache
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.Feature
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/**
 * Removes expired [Feature]s from the cache. This is handled internally by a [FeatureSource].
 */
@OptIn(ExperimentalTime::class)
interface FeatureExpirer {

    companion object {
        /**
         * Use a [FeatureExpirer] that actively removes expired features from the cache.
         */
        internal fun enabled(): FeatureExpirer = DefaultFeatureExpirer()

        /**
         * Use a [FeatureExpirer] that does *not* check whether features in the cache are expired.
         */
        internal fun disabled(): FeatureExpirer = DisabledFeatureExpirer
    }

    /**
     * The [Instant] used to remove expired features. May be `null` if expired features are
     * not being removed from the cache.
     */
    val expireTime: Instant?

    /**
     * The number of iterations where expired [Feature]s were removed from the cache.
     */
    val iteration: Long

    /**
     * Filters [features] to remove features that are expired by the current [expireTime].
     *
     * This takes the [previousExpireTime] as an argument to check whether it matches the current
     * [expireTime]. If they match then the cached version of [features] is returned as-is.
     * If they do *not* match then each feature is checked to determine if it is expired.
     */
    fun expireFeaturesIfExpireIsState(features: Set<Feature>, previousExpireTime: Instant?): Set<Feature>

    /**
     * Removes expired [Feature]s from the [cache], and triggers [removedSource]
     * with the features that were removed.
     */
    fun removeExpiredFromCache(
        cache: Cache<DataTile<Set<Feature>>, DataTile<Set<Feature>>>,
        removedSource: TriggerableEventSource<Set<Feature>>,
    ): Boolean
}

/**
 * Removes expired features from a [DataTile] containing a [Set] of [Feature]s.
 */
@OptIn(ExperimentalTime::class)
internal fun DataTile<Set<Feature>>.expireFeatures(
    expireTime: Instant?,
    featuresExpired: MutableCollection<Feature>
): DataTile<Set<Feature>>? {
    // A tile without data counts as empty, so it never reports removals.
    val features = data ?: emptySet()
    // Expired features are appended to featuresExpired as a side effect, so one collection can
    // gather removals across many tiles.
    val withoutExpired = features.filterNotTo(HashSet()) {
        val expired = it.expires.isExpiredBy(expireTime)
        if (expired) featuresExpired.add(it)
        expired
    }
    // Set equality: a changed tile is returned only when something was dropped; null means the
    // tile needs no update.
    return if (withoutExpired != features) {
        changeData(withoutExpired)
    } else {
        null
    }
}

/**
 * Expired when the expiry is at or before time, so an expiry equal to time counts as expired; a
 * null on either side never expires.
 */
@OptIn(ExperimentalTime::class)
fun Instant?.isExpiredBy(time: Instant?) = this != null && time != null && this <= time
