/*
 * Converts between the radar settings of the app state and the map settings that UPSx stores for
 * the user. Opacity is a fraction in the app state and a percentage in UPSx; the animation speed
 * is a multiplier in UPSx.
 */
package com.weather.corgikit.context.stores

import com.weather.corgikit.context.RadarSettings
import com.weather.corgikit.maps.RadarAnimationSpeed
import com.weather.corgikit.maps.config.MapBasemap
import com.weather.upsx.model.MapSettings
import com.weather.upsx.model.MapStyle
import com.weather.upsx.model.RoadOverlay
import kotlin.math.abs
import kotlin.math.roundToInt

/** The radar settings these map settings describe; the speed is the nearest of the radar's. */
fun MapSettings.toRadarSettings(): RadarSettings = RadarSettings(
    animationSpeed = RadarAnimationSpeed.entries.minBy { abs(it.multiplier - animationSpeed) },
    autoplay = autoplay,
    opacity = opacity / 100.0,
    roadsAboveWeather = roadOverlay == RoadOverlay.Above,
    basemap = MapBasemap.entries.firstOrNull { it.name.equals(style.key, ignoreCase = true) }
        ?: MapBasemap.Light,
)

/** The map settings UPSx stores for these radar settings. */
fun RadarSettings.toMapSettings(): MapSettings = MapSettings(
    animationSpeed = animationSpeed.multiplier,
    autoplay = autoplay,
    opacity = (opacity * 100).roundToInt(),
    roadOverlay = if (roadsAboveWeather) RoadOverlay.Above else RoadOverlay.Below,
    style = MapStyle.entries.firstOrNull { it.key.equals(basemap.name, ignoreCase = true) }
        ?: MapStyle.Light,
)
