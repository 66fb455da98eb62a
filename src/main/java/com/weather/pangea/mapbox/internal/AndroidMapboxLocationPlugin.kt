/*
 * Drives the Mapbox location component through MapboxLocationPlugin extensions: turning the plugin
 * and its bearing on or off, picking the bearing source, styling or blanking the puck, and
 * exposing indicator position and bearing callbacks as disposable subscriptions. Puck changes go
 * through updateSettings, where show copies a PuckConfiguration into the settings builder and hide
 * clears the ring, pulsing and images. Bearing sources are passed around as Any so callers need
 * not use PuckBearing directly.
 */
package com.weather.pangea.mapbox.internal

import android.graphics.Bitmap
import com.mapbox.maps.ImageHolder
import com.mapbox.maps.Style
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.PuckBearing
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorBearingChangedListener
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener
import com.mapbox.maps.plugin.locationcomponent.R
import com.mapbox.maps.plugin.locationcomponent.generated.LocationComponentSettings
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.SimpleDisposable
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.mapbox.toGeoPoint

private typealias MapboxLocationRequest = OnIndicatorPositionChangedListener
private typealias MapboxLocationListener = OnIndicatorBearingChangedListener

internal const val LOCATION_LAYER_ID = "mapbox-location-indicator-layer"

internal val PUCK_BEARING_COURSE: Any = PuckBearing.COURSE

internal val PUCK_BEARING_HEADING: Any = PuckBearing.HEADING

internal fun MapboxLocationPlugin.moveBelow(style: Style, layerAboveId: String?) {
    plugin.setLayerBelow(layerAboveId)
}

internal fun MapboxLocationPlugin.enable() {
    plugin.enabled = true
}

internal fun MapboxLocationPlugin.disable() {
    plugin.enabled = false
}

internal fun MapboxLocationPlugin.enableBearing() {
    plugin.puckBearingEnabled = true
}

internal fun MapboxLocationPlugin.disableBearing() {
    plugin.puckBearingEnabled = false
}

internal fun MapboxLocationPlugin.setBearingSource(source: Any) {
    // The cast throws for anything that is not a PuckBearing, so callers should pass
    // PUCK_BEARING_COURSE or PUCK_BEARING_HEADING.
    plugin.puckBearing = source as PuckBearing
}

internal fun MapboxLocationPlugin.configurePuck(puck: PuckConfiguration?) {
    // A null configuration hides the puck instead of leaving the current settings untouched.
    if (puck != null) plugin.updateSettings { show(puck) }
    else plugin.updateSettings { hide() }
}

/**
 * Subscribe to receive position change callbacks.
 * Use [Disposable.dispose] to stop listening for changes.
 * @return The object to dispose of the listener.
 */
internal fun MapboxLocationPlugin.subscribeIndicatorPositionChanges(listener: (GeoPoint) -> Unit): Disposable {
    // The Mapbox listener is kept in a local so that the same instance can be removed on dispose.
    // Each call registers a new listener, and each returned Disposable removes only its own.
    val mapboxListener = MapboxLocationRequest { listener(it.toGeoPoint()) }
    plugin.addOnIndicatorPositionChangedListener(mapboxListener)
    return SimpleDisposable {
        plugin.removeOnIndicatorPositionChangedListener(mapboxListener)
    }
}

/**
 * Subscribe to receive direction/bearing change callbacks.
 * Use [Disposable.dispose] to stop listening for changes.
 * @return The object to dispose of the listener.
 */
internal fun MapboxLocationPlugin.subscribeIndicatorBearingChanges(listener: (Double) -> Unit): Disposable {
    // Follows the same pattern as the position subscription, forwarding the bearing value
    // unchanged.
    val mapboxListener = MapboxLocationListener { listener(it) }
    plugin.addOnIndicatorBearingChangedListener(mapboxListener)
    return SimpleDisposable {
        plugin.removeOnIndicatorBearingChangedListener(mapboxListener)
    }
}

/**
 * Copies the colours, the ring and pulsing flags and the slot straight from the configuration.
 * Each image may fall back to the matching Mapbox default drawable.
 */
private fun LocationComponentSettings.Builder.show(puck: PuckConfiguration) {
    accuracyRingColor = puck.accuracyRingColor
    accuracyRingBorderColor = puck.accuracyRingBorderColor
    showAccuracyRing = puck.accuracyRingEnabled

    pulsingColor = puck.pulsingColor
    pulsingEnabled = puck.pulsingEnabled

    slot = puck.slot

    locationPuck = LocationPuck2D(
        topImage = puck.topImage.toImageHolder(R.drawable.mapbox_user_icon),
        bearingImage = puck.bearingImage.toImageHolder(R.drawable.mapbox_user_bearing_icon),
        shadowImage = puck.shadowImage.toImageHolder(R.drawable.mapbox_user_stroke_icon),
        opacity = puck.opacity.toFloat()
    )
}

private fun LocationComponentSettings.Builder.hide() {
    showAccuracyRing = false
    pulsingEnabled = false
    // Null images give the puck nothing to draw, while the component itself keeps its enabled
    // state.
    locationPuck = LocationPuck2D(topImage = null, bearingImage = null, shadowImage = null)
}

/**
 * useDefault wins over any bitmap. When neither is set, null is returned and that image is left
 * out of the puck.
 */
private fun PuckImage.toImageHolder(defaultId: Int): ImageHolder? {
    if (useDefault) return ImageHolder.from(defaultId)
    val bitmap: Bitmap? = image
    return if (bitmap != null) ImageHolder.from(bitmap) else null
}
