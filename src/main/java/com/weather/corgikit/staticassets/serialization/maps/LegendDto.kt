/*
 * Holds a serializable map legend and converts it into the Legend config model, converting each
 * part and parsing the optional background color.
 */
package com.weather.corgikit.staticassets.serialization.maps

import com.weather.corgikit.maps.config.Legend
import kotlinx.collections.immutable.toImmutableList
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LegendDto (

    val width: Int,

    val parts: List<LegendPartDto>,

    val title: String? = null,

    @SerialName("backgroundColor")
    val backgroundColorString: String? = null,
) {
    /**
     * Parts keep their order in an immutable list, and a missing background color stays null
     * without calling ColorSerializer.parseColor.
     */
    fun toMoshi(): Legend =
        Legend (
            width = this.width,
            parts = this.parts.map(LegendPartDto::toMoshi).toImmutableList(),
            title = this.title,
            backgroundColor = this.backgroundColorString?.let(ColorSerializer::parseColor),
        )
}
