/*
 * Connects a radar layer to a Mapbox map by drawing its sweeps through one custom layer backed by
 * a raster rendering host. Construction seeds the host with the layer's current style, opacity,
 * fade ranges and the map projection, then subscribes to layer and map change events; each handler
 * forwards the new value to the host and requests a repaint. Sweeps become render resources that
 * share one context generation with the host, and are then bound in elevation order. Inspection
 * converts a screen point to geographic coordinates, queries the host on the render thread and
 * delivers the result through a coroutine scope that dispose cancels.
 */
package com.weather.pangea.mapbox.radar

import com.mapbox.maps.Style
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DisposableCallback1
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.Point
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.nullableSubscribe
import com.weather.pangea.data.RadarSweep
import com.weather.pangea.data.RadarUnit
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.internal.graphics.radar.ContextGeneration
import com.weather.pangea.internal.graphics.radar.RadarSweepRepresentation
import com.weather.pangea.layer.radar.RadarAdapter
import com.weather.pangea.layer.radar.RadarLayer
import com.weather.pangea.map.MapProjection
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.CustomLayer
import com.weather.pangea.mapbox.LayerGroup
import com.weather.pangea.mapbox.MapboxAdapter
import com.weather.pangea.mapbox.internal.OpacitySettings
import com.weather.pangea.mapbox.internal.mapboxFactory
import com.weather.pangea.visual.RadarRasterStyle
import com.weather.pangea.visual.RadarStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class MapboxRadarAdapter(
    override val map: AbstractMapboxViewport,
    override val layer: RadarLayer,
    mainCoroutineContext: CoroutineContext
) : RadarAdapter<RadarSweepRepresentation>, MapboxAdapter {
    override var mapboxStyle: Style? = null
    /**
     * SupervisorJob keeps one failing callback launch from cancelling the others; cancelling this
     * scope in dispose stops pending inspect results from reaching callers.
     */
    private val scope = CoroutineScope(SupervisorJob() + mainCoroutineContext)
    private val disposables = CompositeDisposable()

    private val mapboxLayerId = layer.id + "_radar"
    private var disposed = false
    /**
     * The same instance goes to the host and to every resource made in convertToRenderer, so all
     * of them are tied to one shared generation.
     */
    private val contextGeneration = ContextGeneration()

    /**
     * The cast throws if the layer's style is not a RadarRasterStyle; onStyleChanged applies the
     * same cast to later styles.
     */
    private val host = RadarRasterRenderingHost(
        layer.style as RadarRasterStyle,
        OpacitySettings(
            layer.effectiveOpacity,
            layer.fadeIn,
            layer.fadeOut
        ),
        map.projection,
        contextGeneration
    )

    override var layerSlot: String? by PropertyDelegates.onChanged(null, ::onLayerSlotChanged)

    override val isDisposed: Boolean get() = disposed

    private var customLayer: CustomLayer? = null
    /**
     * The slot delegate is already initialised to null here, so the custom layer starts with no
     * slot; keeping it in customLayer lets onLayerSlotChanged retarget it later.
     */
    override val layerNode: LayerGroup = LayerGroup().apply {
        CustomLayer(mapboxLayerId, host, layerSlot)
            .also {
                addChild(it)
                customLayer = it
            }
    }

    init {
        // Every subscription goes into disposables so dispose can detach them all at once.
        disposables += layer.styleChanged.subscribe(::onStyleChanged)
        disposables += layer.effectiveOpacityChanged.subscribe(::onOpacityChanged)
        disposables += layer.fadeInChanged.nullableSubscribe(::onFadeInChanged)
        disposables += layer.fadeOutChanged.nullableSubscribe(::onFadeOutChanged)
        disposables += map.projectionChanged.subscribe(::onProjectionChanged)
    }

    override suspend fun convertToRenderer(sweep: RadarSweep): RadarSweepRepresentation {
        val resource = mapboxFactory.createRadarResource(
            sweep,
            map::runOnRenderThread,
            contextGeneration
        )
        return RadarSweepRepresentation(sweep, resource)
    }

    override fun bind(sweeps: List<RadarSweepRepresentation>, units: RadarUnit?) {
        // Sorting by elevation hands the host sweeps in ascending order, so elevations 1.5 and 0.5
        // are passed as 0.5 then 1.5.
        val reprs = sweeps.filterNotNull().sortedBy { it.sweep.elevation }
        host.render(reprs, units)
        map.triggerRepaint()
    }

    override fun dispose() {
        // The flag makes repeated dispose calls no-ops, so the scope and subscriptions are torn
        // down only once.
        if (isDisposed) return
        disposed = true
        scope.cancel()
        disposables.dispose()
        layerNode.clear()
    }

    override fun inspect(
        point: Point,
        units: RadarUnit?,
        callback: (DoubleArray?) -> Unit
    ): Disposable {
        // The wrapper is returned as the Disposable, letting the caller stop delivery before the
        // render-thread query finishes.
        val disposableCallback = DisposableCallback1(callback)
        // The screen point is converted on the calling thread, before the work moves to the render
        // thread.
        val geoPoint = map.convertToGeo(point)

        map.runOnRenderThread {
            runInspect(geoPoint, units, disposableCallback)
        }

        return disposableCallback
    }

    private fun onLayerSlotChanged(s: String?) {
        customLayer?.slot = s
    }

    private fun onStyleChanged(style: RadarStyle) {
        host.changeStyle(style as RadarRasterStyle)
        map.triggerRepaint()
    }

    private fun onOpacityChanged(opacity: Double) {
        host.changeOpacity(opacity)
        map.triggerRepaint()
    }

    private fun onFadeInChanged(fadeIn: DoubleRange?) {
        host.changeFadeIn(fadeIn)
        map.triggerRepaint()
    }

    private fun onFadeOutChanged(fadeOut: DoubleRange?) {
        host.changeFadeOut(fadeOut)
        map.triggerRepaint()
    }

    private fun onProjectionChanged(projection: MapProjection) {
        host.changeProjection(projection)
        map.triggerRepaint()
    }

    // Runs on the render thread; the result is delivered back through the adapter's scope.
    private fun runInspect(
        loc: GeoPoint,
        unit: RadarUnit?,
        callback: DisposableCallback1<DoubleArray?>
    ) {
        val inspect = host.inspect(loc, unit)
        // Launching in the scope moves delivery off the render thread into the main context, and a
        // cancelled scope skips it.
        scope.launch {
            callback.invoke(inspect)
        }
    }
}
