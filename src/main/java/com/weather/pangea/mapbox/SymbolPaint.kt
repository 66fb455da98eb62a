/*
 * Models the paint block of a symbol layer in a Mapbox style as a kotlinx.serialization data
 * class, mapping each Kotlin property to the hyphenated JSON key named in its @SerialName. Every
 * property is nullable and defaults to null, so a partial paint block decodes without error.
 * Whether unset properties are written out depends on the Json instance's settings, such as
 * encodeDefaults.
 */
package com.weather.pangea.mapbox

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Icon and text properties mirror each other one to one. Values typed as JsonElement are kept as
 * raw JSON, so they can hold either a literal like 0.8 or an expression array like ["get",
 * "opacity"] without this class reading them. The translate fields are List<Double>, so only plain
 * number arrays such as [2.0, -1.0] decode, and an expression in that slot fails decoding. The
 * anchor fields are plain strings.
 */
@Serializable
internal data class SymbolPaint(
    @SerialName("icon-color") internal val iconColor: JsonElement? = null,
    @SerialName("icon-color-transition") internal val iconColorTransition: Transition? = null,
    @SerialName("icon-emissive-strength") internal val iconEmissiveStrength: JsonElement? = null,
    @SerialName("icon-halo-blur") internal val iconHaloBlur: JsonElement? = null,
    @SerialName("icon-halo-blur-transition") internal val iconHaloBlurTransition: Transition? = null,
    @SerialName("icon-halo-color") internal val iconHaloColor: JsonElement? = null,
    @SerialName("icon-halo-color-transition") internal val iconHaloColorTransition: Transition? = null,
    @SerialName("icon-halo-width") internal val iconHaloWidth: JsonElement? = null,
    @SerialName("icon-halo-width-transition") internal val iconHaloWidthTransition: Transition? = null,
    @SerialName("icon-opacity") internal val iconOpacity: JsonElement? = null,
    @SerialName("icon-opacity-transition") internal val iconOpacityTransition: Transition? = null,
    @SerialName("icon-translate") internal val iconTranslate: List<Double>? = null,
    @SerialName("icon-translate-transition") internal val iconTranslateTransition: Transition? = null,
    @SerialName("icon-translate-anchor") internal val iconTranslateAnchor: String? = null,
    @SerialName("text-color") internal val textColor: JsonElement? = null,
    @SerialName("text-color-transition") internal val textColorTransition: Transition? = null,
    @SerialName("text-emissive-strength") internal val textEmissiveStrength: JsonElement? = null,
    @SerialName("text-halo-blur") internal val textHaloBlur: JsonElement? = null,
    @SerialName("text-halo-blur-transition") internal val textHaloBlurTransition: Transition? = null,
    @SerialName("text-halo-color") internal val textHaloColor: JsonElement? = null,
    @SerialName("text-halo-color-transition") internal val textHaloColorTransition: Transition? = null,
    @SerialName("text-halo-width") internal val textHaloWidth: JsonElement? = null,
    @SerialName("text-halo-width-transition") internal val textHaloWidthTransition: Transition? = null,
    @SerialName("text-opacity") internal val textOpacity: JsonElement? = null,
    @SerialName("text-opacity-transition") internal val textOpacityTransition: Transition? = null,
    @SerialName("text-translate") internal val textTranslate: List<Double>? = null,
    @SerialName("text-translate-transition") internal val textTranslateTransition: Transition? = null,
    @SerialName("text-translate-anchor") internal val textTranslateAnchor: String? = null
)
