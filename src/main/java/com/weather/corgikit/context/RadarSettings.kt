package com.weather.corgikit.context

import com.squareup.moshi.JsonClass
import com.weather.corgikit.maps.RadarAnimationSpeed
import com.weather.corgikit.maps.config.MapBasemap

/**
 * Moshi generates the adapter for this class, and keys missing from the JSON take the defaults
 * declared below.
 */
@JsonClass(generateAdapter = true)
data class RadarSettings(
    /**
     * Speed of the animation of the radar.
     *
     * @default [RadarAnimationSpeed.Medium]
     */
    val animationSpeed: RadarAnimationSpeed = RadarAnimationSpeed.Medium,
    /**
     * Whether the radar animation plays automatically.
     *
     * @default `false`
     */
    val autoplay: Boolean = false,
    /**
     * The opacity of the radar.
     *
     * @default `1.0` (100%)
     */
    val opacity: Double = 1.0,
    val roadsAboveWeather: Boolean = true,
    /**
     * Base map shown under the radar.
     *
     * @default [MapBasemap.Satellite]
     */
    val basemap: MapBasemap = MapBasemap.Satellite,
    /**
     * @default `null`
     */
    val localOnlyRadarSettings: LocalOnlyRadarSettings? = null
) {

    /**
     * Both constants state the same lower bound for opacity, so they must change together: 0.2 ×
     * 100 = 20.
     */
    companion object {
        const val MIN_OPACITY = 0.2
        const val MIN_OPACITY_PERCENT = 20
    }
}
