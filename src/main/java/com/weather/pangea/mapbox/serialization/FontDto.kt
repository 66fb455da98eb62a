/*
 * Decodes a font entry from a map style and turns it into a Font. Style and weight are read
 * through custom serializers and become NORMAL when the entry omits them.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.Font
import com.weather.pangea.visual.FontStyle
import com.weather.pangea.visual.FontWeight
import kotlinx.serialization.Serializable

/**
 * DTO for deserializing [Font] objects for map styles.
 */
@Serializable
internal class FontDto(
    private val family: NullForUndefined<String> = NullForUndefined(null),
    @Serializable(with = FontStyleSerializer::class)
    private val style: FontStyle = FontStyle.NORMAL,
    @Serializable(with = FontWeightSerializer::class)
    private val weight: FontWeight = FontWeight.NORMAL,
) {

    /**
     * Font receives the value inside the family wrapper, not the wrapper itself. For an omitted
     * family, that is the null the default wrapper was built from.
     */
    internal fun toFont(): Font = Font(family = family.value, weight = weight, style = style)
}
