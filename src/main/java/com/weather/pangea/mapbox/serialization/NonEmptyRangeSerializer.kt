/*
 * Reads and writes ranges as NumberRangeSerializer does, but rejects any decoded range that is
 * empty.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.DoubleRange

import kotlinx.serialization.KSerializer

internal object NonEmptyRangeSerializer : KSerializer<DoubleRange> by NumberRangeSerializer verify {
    require(!it.isEmpty()) { "Range must not be empty" }
}
