/*
 * Holds the paint settings of a heatmap layer as a kotlinx.serialization model whose fields map to
 * the hyphenated JSON keys named by each SerialName, keeping values as raw JsonElement so a
 * constant or an expression tree passes through unparsed.
 */
package com.weather.pangea.mapbox

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Every field defaults to null, so decoding JSON that omits a key yields null instead of failing;
 * only intensity, opacity and radius have a paired transition field.
 */
@Serializable
internal data class HeatmapPaint(
    @SerialName("heatmap-color")
    internal val heatmapColor: JsonElement? = null,
    @SerialName("heatmap-intensity")
    internal val heatmapIntensity: JsonElement? = null,
    @SerialName("heatmap-intensity-transition")
    internal val heatmapIntensityTransition: Transition? = null,
    @SerialName("heatmap-opacity")
    internal val heatmapOpacity: JsonElement? = null,
    @SerialName("heatmap-opacity-transition")
    internal val heatmapOpacityTransition: Transition? = null,
    @SerialName("heatmap-radius")
    internal val heatmapRadius: JsonElement? = null,
    @SerialName("heatmap-radius-transition")
    internal val heatmapRadiusTransition: Transition? = null,
    @SerialName("heatmap-weight")
    internal val heatmapWeight: JsonElement? = null,
)
