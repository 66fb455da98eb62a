package com.weather.corgikit.ui.impl.radar.map

import com.weather.corgikit.maps.RadarAnimationSpeed
import com.weather.corgikit.ui.impl.radar.RadarPageTimeline
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoPoint

/**
 * Imperative wrapper around the live Mapbox view.
 */
interface RadarMap {

    /**
     * Center of the map currently, or null if not yet known.
     */
    val center: GeoPoint?

    /**
     * Zoom of the map currently, or null if not yet known.
     */
    val zoom: Double?

    /**
     * Render a scene onto the live map.
     */
    fun render(scene: RadarMapScene)

    /** Sets the animation play rate. */
    fun setPlayRate(speed: RadarAnimationSpeed)

    /** Attaches a [timeline] to the map. */
    fun attachTimeline(timeline: RadarPageTimeline)

    /**
     * Fits [bounds] into the map's content area using [padding].
     *
     * Caps target zoom at [maxZoom].
     *
     * Resolves to whether the camera was repositioned.
     */
    suspend fun fit(bounds: GeoBounds, padding: RadarFitPadding, maxZoom: Double): Boolean

    /** Moves the camera to [center] at [zoom], animated over [animationMillis]. */
    fun moveTo(center: GeoPoint, zoom: Double, animationMillis: Long = 0L)

    /**
     * Moves the camera onto the pin.
     *
     * @param target the pin.
     * @param offsetPx screen pixels to offset the content by.
     * @param zoom target zoom, or null to keep the current zoom.
     */
    fun centerOnPopup(target: GeoPoint, offsetPx: Int, zoom: Double? = null)

    /** Zooms the map to [level]. */
    fun zoomTo(level: Double)

    /** Disposes of the live view. */
    fun dispose()
}
