/*
 * Holds only a Unit field, for the "Timeline Balloons" Airlock feature.
 */
package com.weather.Weather.map

@AirlockConfig(featureName = "Timeline Balloons")
@GenerateAdapter
data class DrawerTimelineBalloonsConfig(val nothing: Unit = Unit)
