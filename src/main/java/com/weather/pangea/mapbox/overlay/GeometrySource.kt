package com.weather.pangea.mapbox.overlay

import com.mapbox.maps.Style
import com.weather.pangea.core.Disposable
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.internal.addGeoJsonSource
import com.weather.pangea.mapbox.internal.removeSource
import com.weather.pangea.mapbox.internal.updateGeoJson

/**
 * The GeoJSON source, [id], that a shape layer's overlays are drawn from. It keeps the latest
 * features and puts them into whichever Mapbox style is current; null features leave the source
 * empty.
 */
internal class GeometrySource(
    val id: String,
    private val map: AbstractMapboxViewport,
) : Disposable {
    private var style: Style? = null
    private var features: String? = null

    override var isDisposed: Boolean = false
        private set

    /** Moves the source from the previous style, if any, into [style]. */
    fun updateMapboxStyle(style: Style?) {
        if (isDisposed || this.style === style) return
        this.style?.removeSource(id)
        this.style = style
        style?.addGeoJsonSource(id, features ?: EMPTY_FEATURE_COLLECTION)
    }

    /** Replaces the source's data with the FeatureCollection [geoJson], or empties it when null. */
    fun updateFeatures(geoJson: String?) {
        if (isDisposed) return
        features = geoJson
        style?.updateGeoJson(id, geoJson ?: EMPTY_FEATURE_COLLECTION)
        map.triggerRepaint()
    }

    override fun dispose() {
        if (isDisposed) return
        isDisposed = true
        style?.removeSource(id)
        style = null
    }

    private companion object {
        const val EMPTY_FEATURE_COLLECTION = """{"type":"FeatureCollection","features":[]}"""
    }
}
