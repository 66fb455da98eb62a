/*
 * Keeps one feature per id and time pair in the map, preferring the entry with the higher level of
 * detail.
 */
package com.weather.pangea.source.feature

import com.weather.pangea.data.DataTime
import com.weather.pangea.data.Feature

internal fun MutableMap<Pair<String, DataTime?>, Feature>.add(feature: Feature) {
    val key = feature.id to feature.time
    when {
        containsKey(key) -> {
            val existing = getValue(key)
            // On equal levels the existing feature stays.
            if (feature.levelOfDetail > existing.levelOfDetail) put(key, feature)
        }
        else -> put(key, feature)
    }
}
