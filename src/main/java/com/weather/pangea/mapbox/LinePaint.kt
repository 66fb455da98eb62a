package com.weather.pangea.mapbox

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Paint properties of a Mapbox line style layer.
 */
@Serializable
internal data class LinePaint(
    @SerialName("line-blur") internal val lineBlur: JsonElement? = null,
    @SerialName("line-blur-transition") internal val lineBlurTransition: Transition? = null,
    @SerialName("line-color") internal val lineColor: JsonElement? = null,
    @SerialName("line-color-transition") internal val lineColorTransition: Transition? = null,
    @SerialName("line-dasharray") internal val lineDasharray: List<Double>? = null,
    @SerialName("line-emissive-strength") internal val lineEmissiveStrength: Double? = null,
    @SerialName("line-gap-width") internal val lineGapWidth: JsonElement? = null,
    @SerialName("line-gap-width-transition") internal val lineGapWidthTransition: Transition? = null,
    @SerialName("line-gradient") internal val lineGradient: String? = null,
    @SerialName("line-offset") internal val lineOffset: JsonElement? = null,
    @SerialName("line-offset-transition") internal val lineOffsetTransition: Transition? = null,
    @SerialName("line-opacity") internal val lineOpacity: JsonElement? = null,
    @SerialName("line-opacity-transition") internal val lineOpacityTransition: Transition? = null,
    @SerialName("line-pattern") internal val linePattern: JsonElement? = null,
    @SerialName("line-translate") internal val lineTranslate: List<Double>? = null,
    @SerialName("line-translate-transition") internal val lineTranslateTransition: Transition? = null,
    @SerialName("line-translate-anchor") internal val lineTranslateAnchor: String? = null,
    @SerialName("line-width") internal val lineWidth: JsonElement? = null,
    @SerialName("line-width-transition") internal val lineWidthTransition: Transition? = null,
)
