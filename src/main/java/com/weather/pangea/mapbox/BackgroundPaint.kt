/*
 * Models a paint object for kotlinx.serialization, mapping each hyphenated JSON key onto a
 * property; every field is optional and stays null when its key is absent.
 */
package com.weather.pangea.mapbox

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Color, opacity and pattern are JsonElement, so any JSON value passes through undecoded, while
 * emissive strength must be a number.
 */
@Serializable
internal data class BackgroundPaint(
    @SerialName("background-color")
    internal val backgroundColor: JsonElement? = null,
    @SerialName("background-color-transition")
    internal val backgroundColorTransition: Transition? = null,
    @SerialName("background-emissive-strength")
    internal val backgroundEmissiveStrength: Double? = null,
    @SerialName("background-opacity")
    internal val backgroundOpacity: JsonElement? = null,
    @SerialName("background-opacity-transition")
    internal val backgroundOpacityTransition: Transition? = null,
    @SerialName("background-pattern")
    internal val backgroundPattern: JsonElement? = null
)
