/*
 * Holds the paint settings for a circle map layer as a serializable value that
 * kotlinx.serialization turns into JSON keyed by hyphenated style property names. Every property
 * is optional and defaults to null, so a caller sets only the keys it needs. Most value properties
 * have a Transition partner under the same key with a "-transition" suffix.
 */
package com.weather.pangea.mapbox

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Value properties typed JsonElement can hold a plain literal or an expression array unchanged.
 * Because properties equal to their defaults are skipped by a default Json instance,
 * CirclePaint(circleRadius = JsonPrimitive(5)) encodes to {"circle-radius":5}.
 */
@Serializable
internal data class CirclePaint(
    @SerialName("circle-blur")
    internal val circleBlur: JsonElement? = null,
    @SerialName("circle-blur-transition")
    internal val circleBlurTransition: Transition? = null,
    @SerialName("circle-color")
    internal val circleColor: JsonElement? = null,
    @SerialName("circle-color-transition")
    internal val circleColorTransition: Transition? = null,
    @SerialName("circle-emissive-strength")
    internal val circleEmissiveStrength: Double? = null,
    @SerialName("circle-opacity")
    internal val circleOpacity: JsonElement? = null,
    @SerialName("circle-opacity-transition")
    internal val circleOpacityTransition: Transition? = null,
    @SerialName("circle-pitch-alignment")
    internal val circlePitchAlignment: String? = null,
    @SerialName("circle-pitch-scale")
    internal val circlePitchScale: String? = null,
    @SerialName("circle-radius")
    internal val circleRadius: JsonElement? = null,
    @SerialName("circle-radius-transition")
    internal val circleRadiusTransition: Transition? = null,
    @SerialName("circle-stroke-color")
    internal val circleStrokeColor: JsonElement? = null,
    @SerialName("circle-stroke-color-transition")
    internal val circleStrokeColorTransition: Transition? = null,
    @SerialName("circle-stroke-opacity")
    internal val circleStrokeOpacity: JsonElement? = null,
    @SerialName("circle-stroke-opacity-transition")
    internal val circleStrokeOpacityTransition: Transition? = null,
    @SerialName("circle-stroke-width")
    internal val circleStrokeWidth: JsonElement? = null,
    @SerialName("circle-stroke-width-transition")
    internal val circleStrokeWidthTransition: Transition? = null,
    @SerialName("circle-translate")
    internal val circleTranslate: List<Double>? = null,
    @SerialName("circle-translate-transition")
    internal val circleTranslateTransition: Transition? = null,
    @SerialName("circle-translate-anchor")
    internal val circleTranslateAnchor: String? = null,
)
