/*
 * Draws a tiled grid source as contour isobands and isolines on a Mapbox map. The constructor
 * builds the renderer contour layer from the current style, hands it to the shared tiled-grid
 * base, then keeps it in step with later style changes and requests a repaint after each one.
 * Point inspection converts the screen point to a geographic one and reads the value straight from
 * the renderer layer.
 */
package com.weather.pangea.mapbox.grid

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.Point
import com.weather.pangea.layer.grid.GridLayer
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.internal.RendererContourLayer
import com.weather.pangea.mapbox.internal.mapboxFactory
import com.weather.pangea.source.grid.TiledGridSource
import com.weather.pangea.visual.GridContourStyle
import kotlin.coroutines.CoroutineContext

@ExperimentalPangeaApi
internal class MapboxGridContourAdapter(
    map: AbstractMapboxViewport,
    layer: GridLayer<GridContourStyle>,
    source: TiledGridSource,
    mainCoroutineContext: CoroutineContext
) : AbstractMapboxTiledGridAdapter<RendererContourLayer, GridContourStyle>(
    map = map,
    layer = layer,
    source = source,
    mapboxLayerId = layer.id + "_grid_contour",
    mainCoroutineContext = mainCoroutineContext
) {

    init {
        val contourLayer = mapboxFactory
            .createContourLayer(layerIO = this.dataBinder.layerIO)
            .apply {
                // The layer starts hidden and gets its isobands, isolines and resolution set
                // before it is handed to the base class.
                hide()
                changeIsoBands(layer.style.isobands)
                changeIsoLines(layer.style.isolines)
                resolution = layer.style.resolution.toFloat()
            }

        finishInitialization(contourLayer)

        // Subscribed only after finishInitialization, so rendererLayer is set before any change
        // arrives; the subscription is kept in disposables.
        disposables += layer.styleChanged
            .subscribe {
                rendererLayer.changeIsoBands(it.isobands)
                rendererLayer.changeIsoLines(it.isolines)
                rendererLayer.resolution = it.resolution.toFloat()
                // The new style values show only after the map redraws.
                map.triggerRepaint()
            }
    }

    /**
     * Answers at once through the callback, NaN when the screen point has no geographic position,
     * so there is nothing to cancel and EmptyDisposable is returned.
     */
    override fun inspect(point: Point, callback: (Double) -> Unit): Disposable {
        callback(
            map.convertToGeoPoint(point)
                ?.let { rendererLayer.getValue(it.latitude, it.longitude).toDouble() }
                ?: Double.NaN
        )
        return EmptyDisposable
    }
}
