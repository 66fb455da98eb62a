/*
 * Holds the settings a map viewport starts from, as mutable properties with chainable with-setters
 * that each return the same instance. Zoom range, pitch range and the map-move idle timeout are
 * backed by PropertyDelegates.precondition, paired with validators that reject an empty range or a
 * negative or infinite timeout through require. normalize() clamps both ranges to fixed limits and
 * then pulls the current zoom and pitch inside them. createAnimator() builds an Animator from the
 * animator options, passing down this object's coroutine context when those options lack one.
 */
package com.weather.pangea.map

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.layer.Layer
import com.weather.pangea.source.Source
import com.weather.pangea.time.Animator
import com.weather.pangea.time.AnimatorOptions
import com.weather.pangea.time.TimeSpan
import com.weather.pangea.visual.Image
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.time.Instant

class MapViewportOptions {

    var animator: Animator? = null
    /**
     * When null, createAnimator falls back to a fresh default AnimatorOptions().
     */
    var animatorOptions: AnimatorOptions? = null
    var basemap: Any? = null
    var bearing: Double = 0.0
    var behaviors: MapBehaviorsOptions? = null
    var coroutineContext: CoroutineContext? = null
    var geoCenter: GeoPoint = GeoPoint(0.0, 0.0)
    var images: Map<String, Image> = emptyMap()
    var layers: List<Layer> = emptyList()
    var loadingTimeout: TimeSpan = TimeSpan(seconds = 5)
    var locale: Locale? = null
    var maximumBounds: GeoBounds? = null
    /**
     * normalize() clamps this into pitchRange; the default 0.0 already lies inside the default 0
     * to 85 range.
     */
    var pitch: Double = 0.0
    var projection: MapProjection = MapProjection.MERCATOR
    var sources: Map<String, Source> = emptyMap()
    var worldView: WorldView? = null
    /**
     * normalize() clamps this into zoomRange; the default 3.0 already lies inside the default 0 to
     * 25 range.
     */
    var zoomLevel: Double = 3.0

    @ExperimentalPangeaApi
    var automation: AutomationOptions? = null

    @ExperimentalPangeaApi
    var exported: Instant? = null

    /**
     * Defaults to 0 to 25, the same limits normalize() clamps each end to.
     */
    var zoomRange: DoubleRange by PropertyDelegates.precondition(
        DoubleRange(0.0, 25.0),
        ::validateZoomRange
    )

    /**
     * Defaults to 64 ms; zero is accepted, negative or infinite spans are not.
     */
    var mapMoveIdleTimeout: TimeSpan by PropertyDelegates.precondition(
        TimeSpan(milliseconds = 64),
        ::validateMapMoveIdleTimeout
    )

    /**
     * Defaults to 0 to 85, the same limits normalize() clamps each end to.
     */
    var pitchRange: DoubleRange by PropertyDelegates.precondition(
        DoubleRange(0.0, 85.0),
        ::validatePitchRange
    )

    /**
     * Rejects only an empty range, meaning start above endInclusive; out-of-limit ends such as -5
     * pass here and are left to normalize().
     */
    private fun validateZoomRange(
        range: DoubleRange
    ) {
        require(!range.isEmpty()) {
            "$range must have start <= endInclusive"
        }
    }

    /**
     * Throws IllegalArgumentException for a negative or infinite span; both checks are needed
     * because an infinite span is not negative.
     */
    private fun validateMapMoveIdleTimeout(
        timeout: TimeSpan
    ) {
        require(!timeout.isNegative && timeout.isFinite) {
            "mapMoveIdleTimeout must be a finite non negative duration."
        }
    }

    private fun validatePitchRange(
        range: DoubleRange
    ) {
        require(!range.isEmpty()) {
            "$range must have start <= endInclusive"
        }
    }

    /**
     * Each call builds a new Animator; when animatorOptions is set, that same object has its
     * coroutineContext written in place, so the caller's instance changes.
     */
    internal fun createAnimator(): Animator {
        val options = animatorOptions ?: AnimatorOptions()
        val context = coroutineContext
        // The viewport's coroutine context is only a fallback for the animator's own
        if (context != null && options.coroutineContext == null) {
            options.coroutineContext = context
        }
        return Animator(options)
    }

    /**
     * Order matters: ranges are clamped before the values that depend on them. Example: zoomRange
     * -2..30 becomes 0..25, then zoomLevel 40 becomes 25.
     */
    fun normalize() {
        // Clamping both ends into the same limits keeps start <= endInclusive for an already valid
        // range, so the new range stays non-empty.
        zoomRange = DoubleRange(
            start = zoomRange.start.coerceIn(0.0, 25.0),
            endInclusive = zoomRange.endInclusive.coerceIn(0.0, 25.0)
        )
        // coerceIn throws when its minimum exceeds its maximum, which the non-empty range rules
        // out.
        zoomLevel = zoomLevel.coerceIn(
            minimumValue = zoomRange.start,
            maximumValue = zoomRange.endInclusive
        )
        // Same steps as zoom, within 0 to 85; pitchRange 10..90 with pitch 88 ends as 10..85 and
        // 85.
        pitchRange = DoubleRange(
            start = pitchRange.start.coerceIn(0.0, 85.0),
            endInclusive = pitchRange.endInclusive.coerceIn(0.0, 85.0)
        )
        pitch = pitch.coerceIn(
            minimumValue = pitchRange.start,
            maximumValue = pitchRange.endInclusive
        )
    }

    /**
     * This and every with-setter below mutate this object and return it, so chained calls
     * accumulate on one instance rather than producing copies.
     */
    fun withAnimator(
        animator: Animator?
    ): MapViewportOptions {
        return apply { this.animator = animator }
    }

    fun withAnimatorOptions(
        options: AnimatorOptions?
    ): MapViewportOptions {
        return apply { this.animatorOptions = options }
    }

    @ExperimentalPangeaApi
    fun withAutomation(
        automation: AutomationOptions?
    ): MapViewportOptions {
        return apply { this.automation = automation }
    }

    fun withBasemap(
        basemap: Any?
    ): MapViewportOptions {
        return apply { this.basemap = basemap }
    }

    fun withBearing(
        bearing: Double
    ): MapViewportOptions {
        return apply { this.bearing = bearing }
    }

    /**
     * Takes only a non-null value although the property is nullable, so clearing behaviors needs a
     * direct assignment.
     */
    fun withBehaviors(
        behaviors: MapBehaviorsOptions
    ): MapViewportOptions {
        return apply { this.behaviors = behaviors }
    }

    fun withCoroutineContext(
        coroutineContext: CoroutineContext?
    ): MapViewportOptions {
        return apply { this.coroutineContext = coroutineContext }
    }

    @ExperimentalPangeaApi
    fun withExported(
        exported: Instant?
    ): MapViewportOptions {
        return apply { this.exported = exported }
    }

    fun withGeoCenter(
        geoCenter: GeoPoint
    ): MapViewportOptions {
        return apply { this.geoCenter = geoCenter }
    }

    fun withImages(
        images: Map<String, Image>
    ): MapViewportOptions {
        return apply { this.images = images }
    }

    fun withLayers(
        layers: List<Layer>
    ): MapViewportOptions {
        return apply { this.layers = layers }
    }

    fun withLoadingTimeout(
        loadingTimeout: TimeSpan
    ): MapViewportOptions {
        return apply { this.loadingTimeout = loadingTimeout }
    }

    /**
     * Takes only a non-null Locale; assign the property directly to reset it to null.
     */
    fun withLocale(
        locale: Locale
    ): MapViewportOptions {
        return apply { this.locale = locale }
    }

    fun withMaximumBounds(
        maximumBounds: GeoBounds?
    ): MapViewportOptions {
        return apply { this.maximumBounds = maximumBounds }
    }

    fun withPitch(
        pitch: Double
    ): MapViewportOptions {
        return apply { this.pitch = pitch }
    }

    /**
     * Assigns through the pitchRange delegate, so the same rule applies as for a direct
     * assignment.
     */
    fun withPitchRange(
        pitchRange: DoubleRange
    ): MapViewportOptions {
        return apply { this.pitchRange = pitchRange }
    }

    fun withProjection(
        projection: MapProjection
    ): MapViewportOptions {
        return apply { this.projection = projection }
    }

    fun withSources(
        sources: Map<String, Source>
    ): MapViewportOptions {
        return apply { this.sources = sources }
    }

    fun withWorldView(
        worldView: WorldView?
    ): MapViewportOptions {
        return apply { this.worldView = worldView }
    }

    /**
     * Not clamped here; a level outside zoomRange stays as given until normalize() runs.
     */
    fun withZoomLevel(
        zoomLevel: Double
    ): MapViewportOptions {
        return apply { this.zoomLevel = zoomLevel }
    }

    /**
     * Assigns through the zoomRange delegate, so the same rule applies as for a direct assignment.
     */
    fun withZoomRange(
        zoomRange: DoubleRange
    ): MapViewportOptions {
        return apply { this.zoomRange = zoomRange }
    }

}
