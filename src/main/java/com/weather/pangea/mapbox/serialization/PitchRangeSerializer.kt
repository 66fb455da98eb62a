/*
 * Wraps NumberRangeSerializer with a check that requires a non-empty pitch range whose start and
 * end each lie between 0 and 85.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.DoubleRange
import kotlinx.serialization.KSerializer

internal object PitchRangeSerializer :
    KSerializer<DoubleRange> by NumberRangeSerializer.verify({ range ->
        require(!range.isEmpty()) { "PitchRange must not be empty" }
        range.first.requireInRange("PitchRange start", 0.0, 85.0)
        range.last.requireInRange("PitchRange end", 0.0, 85.0)
    })
