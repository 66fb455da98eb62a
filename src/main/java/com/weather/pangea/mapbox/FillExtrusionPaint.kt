/*
 * Models the paint block of a fill-extrusion style layer as a serializable value, mapping each
 * property to its hyphenated JSON key through SerialName. Every field defaults to null, so
 * decoding a block that leaves out a key still succeeds and just leaves that property null.
 */
package com.weather.pangea.mapbox

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Fields typed JsonElement take either a plain literal or a nested structure such as an expression
 * array, kept unparsed. Opacity, emissive strength, translate, anchor and vertical gradient take
 * only plain numbers, a number list, a string or a boolean, so an expression array in one of those
 * keys makes decoding fail.
 */
@Serializable
internal data class FillExtrusionPaint(
    @SerialName("fill-extrusion-base")
    internal val fillExtrusionBase: JsonElement? = null,
    @SerialName("fill-extrusion-base-transition")
    internal val fillExtrusionBaseTransition: Transition? = null,
    @SerialName("fill-extrusion-color")
    internal val fillExtrusionColor: JsonElement? = null,
    @SerialName("fill-extrusion-color-transition")
    internal val fillExtrusionColorTransition: Transition? = null,
    @SerialName("fill-extrusion-emissive-strength")
    internal val fillExtrusionEmissiveStrength: Double? = null,
    @SerialName("fill-extrusion-height")
    internal val fillExtrusionHeight: JsonElement? = null,
    @SerialName("fill-extrusion-height-transition")
    internal val fillExtrusionHeightTransition: Transition? = null,
    @SerialName("fill-extrusion-opacity")
    internal val fillExtrusionOpacity: Double? = null,
    @SerialName("fill-extrusion-opacity-transition")
    internal val fillExtrusionOpacityTransition: Transition? = null,
    @SerialName("fill-extrusion-pattern")
    internal val fillExtrusionPattern: JsonElement? = null,
    @SerialName("fill-extrusion-translate")
    internal val fillExtrusionTranslate: List<Double>? = null,
    @SerialName("fill-extrusion-translate-transition")
    internal val fillExtrusionTranslateTransition: Transition? = null,
    @SerialName("fill-extrusion-translate-anchor")
    internal val fillExtrusionTranslateAnchor: String? = null,
    @SerialName("fill-extrusion-vertical-gradient")
    internal val fillExtrusionVerticalGradient: Boolean? = null
)
