/*
 * Merges features into maps keyed by id and time, keeping the most detailed one, and filters
 * feature sequences by validity at a given instant.
 */
package com.weather.pangea.source.feature.internal

import com.weather.pangea.data.DataTime
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.Feature
import com.weather.pangea.data.Validity
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

internal fun MutableMap<Pair<String, DataTime?>, Feature>.add(feature: Feature) {
    val key = feature.id to feature.time
    when {
        containsKey(key) -> {
            val existing = getValue(key)
            if (feature.levelOfDetail > existing.levelOfDetail) put(key, feature)
        }
        else -> put(key, feature)
    }
}

/**
 * Drops features that are not valid at [validationTime], using [validityOverride] for instant times when given.
 */
@OptIn(ExperimentalTime::class)
internal fun Sequence<Feature>.validateFeatures(
    validationTime: Instant?,
    validityOverride: Validity?
): Sequence<Feature> =
    when {
        // Without a validation time every feature passes unchanged.
        validationTime == null -> this
        validityOverride == null -> filterNot { feature ->
            val time = feature.time
            // Features with no time are kept; only timed features that fail validation are
            // dropped.
            time != null && !time.validate(validationTime)
        }
        else -> filterNot { feature ->
            val instant = feature.time as? DataTimeInstant
            // Only instant times are rechecked using the override validity; features with other
            // time kinds or none are kept.
            instant != null && !DataTimeInstant(instant.instant, validityOverride).validate(validationTime)
        }
    }
