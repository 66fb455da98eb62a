/*
 * Time-range serializer for layers that reuses TimeRangeSerializer and adds a check rejecting
 * empty ranges.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.ComparableRange

import kotlin.time.Instant

import kotlinx.serialization.KSerializer

internal object LayerTimeRangeSerializer :
    KSerializer<ComparableRange<Instant>> by TimeRangeSerializer.verify({
        require(!it.isEmpty()) { "TimeRange must not be empty" }
    })
