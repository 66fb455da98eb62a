/*
 * Layer names taken from the "Disable Layers" Airlock feature.
 */
package com.weather.Weather.map

@AirlockConfig(featureName = "Disable Layers")
@GenerateAdapter
internal data class DisabledLayers(val layers: List<String> = emptyList())
