/*
 * Turns one decoded map legend part into the LegendPart config model, making its lists immutable
 * and parsing the border color string.
 */
package com.weather.corgikit.staticassets.serialization.maps

import com.weather.corgikit.maps.config.LegendPart
import kotlinx.collections.immutable.toImmutableList
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing fields decode to null, except hybridMapping, which defaults to "e"; the border color is
 * read from the key barBorderColor.
 */
@Serializable
data class LegendPartDto(
    val colors: List<GradientStopDto>,
    val labelsNoUnits: List<String>? = null,
    val labelsImperial: List<String>? = null,
    val labelsMetric: List<String>? = null,
    val hybridMapping: String = "e",
    val barWidth: Double? = null,
    @SerialName("barBorderColor")
    val barBorderColorString: String? = null,
    val image: String? = null
) {
    /**
     * Null label lists and a null border color stay null; each color stop is mapped through its
     * own toMoshi.
     */
    fun toMoshi() = LegendPart(
        colors = colors.map { it.toMoshi() }.toImmutableList(),
        labelsNoUnits = labelsNoUnits?.toImmutableList(),
        labelsImperial = labelsImperial?.toImmutableList(),
        labelsMetric = labelsMetric?.toImmutableList(),
        hybridMapping = hybridMapping,
        barWidth = barWidth,
        barBorderColor = barBorderColorString?.let(ColorSerializer::parseColor),
        image = image
    )
}
