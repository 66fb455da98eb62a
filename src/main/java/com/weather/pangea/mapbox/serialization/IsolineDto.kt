/*
 * Decoded isoline entry that holds a Double value and a style; toIsoline turns it into a
 * value-to-style pair.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.IsolineStyle
import kotlinx.serialization.Serializable

@Serializable
class IsolineDto(private val item: IsolineStyleDto, private val value: Double) {
    internal fun toIsoline(): Pair<Double, IsolineStyle> = value to item.toStyle()
}
