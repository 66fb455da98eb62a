/*
 * Draws radar sweeps in a map custom layer. It moves main-thread changes to the render thread
 * through per-value thread references. Main-thread calls such as changeStyle, changeOpacity,
 * changeProjection and render(sweeps, units) only post new values. initialize builds the renderer
 * and applies the current palette and projection. Each frame, render pulls any posted values,
 * reapplies the palette or projection only when a new one was taken, and draws every sweep with
 * the opacity and elevation scale computed for the scene's zoom. contextLost and deinitialize both
 * clear the renderer, and only deinitialize destroys it.
 */
package com.weather.pangea.mapbox.radar

import com.mapbox.maps.CanonicalTileID
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.data.RadarUnit
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.internal.graphics.CommandBuffer
import com.weather.pangea.internal.graphics.MapScene
import com.weather.pangea.internal.graphics.RenderContext
import com.weather.pangea.internal.graphics.RenderPassDescriptor
import com.weather.pangea.internal.graphics.radar.ContextGeneration
import com.weather.pangea.internal.graphics.radar.RadarRenderer
import com.weather.pangea.internal.graphics.radar.RadarSweepRepresentation
import com.weather.pangea.internal.graphics.radar.inspect as inspectSweep
import com.weather.pangea.map.MapProjection
import com.weather.pangea.mapbox.internal.CustomLayerRenderingHost
import com.weather.pangea.mapbox.internal.OpacitySettings
import com.weather.pangea.mapbox.internal.ThreadedReference
import com.weather.pangea.mapbox.internal.mapboxFactory
import com.weather.pangea.visual.CalculatedDouble
import com.weather.pangea.visual.RadarRasterStyle
import kotlin.jvm.Volatile

/**
 * The contextGeneration is optional; when it is null, a lost context bumps no counter.
 */
internal class RadarRasterRenderingHost(
    style: RadarRasterStyle,
    opacitySettings: OpacitySettings,
    projection: MapProjection,
    private val contextGeneration: ContextGeneration? = null
) : CustomLayerRenderingHost {

    private var renderer: RadarRenderer? = null
    private val palette = ThreadedReference(style.palette)
    private val opacitySettings = ThreadedReference(opacitySettings)
    private val projection = ThreadedReference(toRenderer(projection))
    private val radarSweeps = RadarThreadReference()
    private val radarUnits = ThreadedReference<RadarUnit?>(null)
    @Volatile private var elevationScale: CalculatedDouble = style.elevationScale

    // Projection codes understood by the renderer: 0 = Mercator, 1 = globe.
    private fun toRenderer(projection: MapProjection) : Int = when(projection) {
        MapProjection.MERCATOR -> 0
        MapProjection.GLOBE -> 1
    }

    internal fun changeFadeIn(fadeIn: DoubleRange?) = opacitySettings.update { copy(fadeIn = fadeIn) }
    internal fun changeFadeOut(fadeOut: DoubleRange?) = opacitySettings.update { copy(fadeOut = fadeOut) }
    internal fun changeOpacity(opacity: Double) = opacitySettings.update { copy(opacity = opacity) }
    internal fun changeProjection(projection: MapProjection) {
        this.projection.mainThreadValue = toRenderer(projection)
    }
    internal fun changeStyle(style: RadarRasterStyle) {
        palette.mainThreadValue = style.palette
        elevationScale = style.elevationScale
    }

    /**
     * The renderer is dropped without calling destroy, and the shared generation is bumped when
     * one was supplied. The next initialize builds a fresh renderer.
     */
    override fun contextLost() {
        contextGeneration?.increment()
        this.renderer = null
    }

    override fun deinitialize() {
        this.renderer?.destroy()
        this.renderer = null
    }

    /**
     * The pending palette and projection are pulled first, so the new renderer is styled with the
     * latest main-thread values before its first frame.
     */
    override fun initialize(context: RenderContext) {
        palette.useCurrent()
        projection.useCurrent()
        mapboxFactory.createRadarRenderer(context).apply {
            style(palette.renderValue)
            setProjection(projection.renderValue)
        }.also { renderer = it }
        // This takes any sweep list posted before the renderer existed.
        radarSweeps.useCurrent()
    }

    /**
     * This returns one value per sweep, in the same order as the list the render thread currently
     * holds. An empty list gives an empty array.
     */
    internal fun inspect(location: GeoPoint, units: RadarUnit?): DoubleArray {
        val sweeps = radarSweeps.renderValue
        return DoubleArray(sweeps.size) {
            sweeps[it].sweep.inspectSweep(location, units)
        }
    }

    override fun prerender(scene: MapScene, tilesToRender: List<CanonicalTileID>): CustomLayerRenderingHost.RenderConfiguration {
        this.renderer?.prerender()
        return super.prerender(scene, tilesToRender)
    }

    override fun render(scene: MapScene, commandBuffer: CommandBuffer, renderPassDescriptor: RenderPassDescriptor) {
        this.renderer?.run {
            // The palette is restyled and the projection reset only when useCurrent reports a new
            // value, so unchanged frames skip that work.
            if (palette.useCurrent()) {
                style(palette.renderValue)
            }
            if (projection.useCurrent()) {
                setProjection(projection.renderValue)
            }
            opacitySettings.useCurrent()
            radarUnits.useCurrent()
            radarSweeps.useCurrent()
            val opacity = opacitySettings.renderValue.calculateEffectiveOpacity(scene.zoomLevel).toFloat()
            // When the style's elevation scale does not resolve at this zoom, the scale falls back
            // to 1.0.
            val scale = elevationScale.resolve(scene.zoomLevel) ?: 1.0
            radarUnits.renderValue.let { units ->
                radarSweeps.renderValue.forEach { sweep ->
                    render(sweep, opacity, scale.toDouble(), units, scene, commandBuffer, renderPassDescriptor)
                }
            }
        }
    }

    /**
     * The units are stored before the sweeps, so the next frame pulls both.
     */
    internal fun render(sweeps: List<RadarSweepRepresentation>, units: RadarUnit?) {
        radarUnits.mainThreadValue = units
        // change retains the new list and releases any list that was posted earlier but never
        // drawn.
        radarSweeps.change(sweeps)
    }
}

/**
 * Every sweep in the list is retained once. This is paired with release when RadarThreadReference
 * swaps lists.
 */
internal fun retain(sweeps: List<RadarSweepRepresentation>) {
    for (sweep in sweeps) {
        sweep.retain()
    }
}

internal fun release(sweeps: List<RadarSweepRepresentation>) {
    for (sweep in sweeps) {
        sweep.release()
    }
}
