/*
 * Holds only a Unit field, for the "Timeline" Airlock feature.
 */
package com.weather.Weather.map

@AirlockConfig(featureName = "Timeline")
@GenerateAdapter
data class DrawerTimelineConfig(val nothing: Unit = Unit)
