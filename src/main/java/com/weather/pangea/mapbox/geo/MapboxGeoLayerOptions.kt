/*
 * Mutable builder for the settings a MapboxGeoLayer is created with. Its defaults match the
 * layer's own constructor defaults, so an untouched instance gives the same layer as the short
 * constructor. Each with-method sets one field and returns this same instance, so calls can be
 * chained.
 */
package com.weather.pangea.mapbox.geo

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.layer.Layer
import kotlin.time.Instant

public class MapboxGeoLayerOptions {
    /**
     * When this stays null, MapboxGeoLayer generates an ID with nextId("geo-layer").
     */
    public var id: String? = null
    public var opacity: Double = 1.0
    public var zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE
    public var timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE
    public var slidingEnabled: Boolean = true

    /**
     * Passing null clears an ID set earlier, which brings back ID generation.
     */
    public fun withId(id: String?): MapboxGeoLayerOptions {
        this.id = id
        return this
    }

    public fun withOpacity(opacity: Double): MapboxGeoLayerOptions {
        this.opacity = opacity
        return this
    }

    public fun withSlidingEnabled(slidingEnabled: Boolean): MapboxGeoLayerOptions {
        this.slidingEnabled = slidingEnabled
        return this
    }

    public fun withTimeRange(timeRange: ComparableRange<Instant>): MapboxGeoLayerOptions {
        this.timeRange = timeRange
        return this
    }

    public fun withZoomRange(zoomRange: DoubleRange): MapboxGeoLayerOptions {
        this.zoomRange = zoomRange
        return this
    }
}
