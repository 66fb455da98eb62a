/*
 * Models the paint settings of a fill style layer as serializable JSON, with each property mapped
 * to its hyphenated key by SerialName. Every field is optional and defaults to null. Colour,
 * opacity, outline colour and pattern are held as raw JsonElement, so any JSON value passes
 * through unchanged; translate is a list of doubles and the anchor is a string.
 */
package com.weather.pangea.mapbox

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * With the default Json configuration, kotlinx.serialization does not encode properties left at
 * their default values. Fields that stay null are therefore left out of the output rather than
 * written as null.
 */
@Serializable
data class FillPaint(
    @SerialName("fill-antialias")
    internal val fillAntialias: Boolean? = null,

    @SerialName("fill-color")
    internal val fillColor: JsonElement? = null,

    @SerialName("fill-color-transition")
    internal val fillColorTransition: Transition? = null,

    @SerialName("fill-emissive-strength")
    internal val fillEmissionStrength: Double? = null,

    @SerialName("fill-opacity")
    internal val fillOpacity: JsonElement? = null,

    @SerialName("fill-opacity-transition")
    internal val fillOpacityTransition: Transition? = null,

    @SerialName("fill-outline-color")
    internal val fillOutlineColor: JsonElement? = null,

    @SerialName("fill-outline-color-transition")
    internal val fillOutlineColorTransition: Transition? = null,

    @SerialName("fill-pattern")
    internal val fillPattern: JsonElement? = null,

    @SerialName("fill-translate")
    internal val fillTranslate: List<Double>? = null,

    @SerialName("fill-translate-transition")
    internal val fillTranslateTransition: Transition? = null,

    @SerialName("fill-translate-anchor")
    internal val fillTranslateAnchor: String? = null
)
