/*
 * Encodes source zoom ranges through NumberRangeSerializer, with extra checks passed to verify
 * that limit which ranges are allowed.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.DoubleRange
import kotlinx.serialization.KSerializer

internal object SourceZoomRangeSerializer : KSerializer<DoubleRange> by NumberRangeSerializer
    .verify({

        require(!it.isEmpty()) { "Range must not be empty" }
        // Both bounds must lie in 0.0 through Double.MAX_VALUE, so a range like 0.0..22.0 fits,
        // while -1.0..5.0 fails on its start.
        it.first.requireInRange("Range start", 0.0, Double.MAX_VALUE)
        it.last.requireInRange("Range end", 0.0, Double.MAX_VALUE)
    })
