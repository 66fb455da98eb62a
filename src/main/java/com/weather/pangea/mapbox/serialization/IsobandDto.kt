/*
 * Decoded isoband entry that holds a style and a range read through NonEmptyRangeSerializer;
 * toIsoband turns it into a range-to-style pair.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.visual.IsobandStyle
import kotlinx.serialization.Serializable

@Serializable
class IsobandDto(
    private val item: IsobandStyleDto,
    @Serializable(NonEmptyRangeSerializer::class) private val range: DoubleRange
) {
    internal fun toIsoband(): Pair<DoubleRange, IsobandStyle> = range to item.toStyle()
}
