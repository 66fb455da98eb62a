package com.weather.pangea.mapbox.internal

import com.mapbox.bindgen.Value
import com.mapbox.maps.CanonicalTileID
import com.mapbox.maps.CustomLayerHost
import com.mapbox.maps.CustomLayerRenderConfiguration
import com.mapbox.maps.CustomLayerRenderParameters
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.addLayerBelow
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.internal.graphics.CommandBuffer
import com.weather.pangea.internal.graphics.CommandEncoder
import com.weather.pangea.internal.graphics.MapScene
import com.weather.pangea.internal.graphics.RenderContext
import com.weather.pangea.internal.graphics.renderPassDescriptor
import com.weather.pangea.mapbox.convertToPangeaZoom

private const val TAG = "StyleLayerExt"

/**
 * Add a custom layer to the style
 *
 * @param id            The id of the new layer
 * @param layer         The layer to add
 * @param layerAbove    The layer id above which the new layer should be drawn
 */
internal fun Style.addCustomLayer(id: String, layer: CustomLayerContext, layerAbove: String?) {
    // Mapbox's LayerPosition takes (above, below, at), so layerAbove fills the "below" slot and
    // the named layer ends up drawn over the new one.
    addStyleCustomLayer(id, layer.getMapboxContext(), LayerPosition(null, layerAbove, null))
}

/**
 * Add a mapbox specific layer to the style
 *
 * @param layer      The layer to add
 * @param layerAbove The layer id above which the new layer should be drawn
 */
internal fun Style.addLayer(layer: MapboxLayer, layerAbove: String?) {
    // addLayerBelow places the layer under layerAbove, the same ordering as addCustomLayer and
    // arrangeLayer.
    addLayerBelow(layer.mapbox, layerAbove)
}

/**
 * Arrange the position of the layer in the Mapbox style
 *
 * @param id the id of the layer
 * @param layerAbove the id of the layer to draw above
 */
internal fun Style.arrangeLayer(id: String, layerAbove: String?): Boolean {
    // Same ordering as addCustomLayer: the layer is moved beneath layerAbove.
    val result = moveStyleLayer(id, LayerPosition(null, layerAbove, null))
    // A failed move is logged and reported as false rather than thrown, so callers must check the
    // result.
    if (result.isError) {
        val severity = Severity.Warn
        val config = PangeaLogConfig
        // The message is only built when Warn meets the configured minimum, and then it goes to
        // every registered writer.
        if (config.minSeverity <= severity) {
            val message = "Unable to move $id: ${result.error}"
            val tag = "${config.tag}: $TAG"
            for (writer in config.logWriterList) {
                writer.log(severity, message, tag, null)
            }
        }
        return false
    }

    return true
}

/**
 * Do we already have a layer with that id
 *
 * @param id            The id to check
 */
internal fun Style.containsLayer(id: String): Boolean =
    styleLayerExists(id)

/**
 * Get the Mapbox layer backing this Pangea layer
 *
 * @return the Mapbox layer
 */
private val MapboxLayer.mapbox: Layer
    get() = (this as AndroidMapboxLayer).layer

/**
 * Obtain the Mapbox host corresponding to this CustomLayerContext
 *
 * @return the Mapbox CustomLayerHost
 */
private fun CustomLayerContext.getMapboxContext(): CustomLayerHost =
    when (this) {
        is AndroidCustomLayerContext -> host
        is CustomLayerRenderingHost -> toMapbox()
        else -> error("Unknown CustomLayerContext type, $this")
    }

/**
 * Remove a layer from the style
 *
 * @param id        the id of the layer to remove
 */
internal fun Style.removeLayer(id: String) {
    removeStyleLayer(id)
}

/**
 * Set the value of the selected property of a layer
 *
 * @param id            The id of the layer
 * @param property      the property to set
 * @param value         the value for the property
 */
internal fun Style.setLayerProperty(id: String, property: String, value: String?) {
    // A null value is sent as Value.nullValue() instead of being skipped, so the property is still
    // written.
    val value = value?.let { Value.valueOf(it) } ?: Value.nullValue()
    setStyleLayerProperty(id, property, value)
}

/**
 * Adapts the Pangea host to Mapbox's callbacks, and each callback clears Mapbox errors before
 * delegating.
 */
private fun CustomLayerRenderingHost.toMapbox(): CustomLayerHost =
    object : CustomLayerHost {
        override fun initialize() {
            clearMapboxErrors()
            // Each initialize call hands the delegate a new RenderContext.
            this@toMapbox.initialize(RenderContext())
        }

        override fun deinitialize() {
            clearMapboxErrors()
            this@toMapbox.deinitialize()
        }

        override fun contextLost() {
            clearMapboxErrors()
            this@toMapbox.contextLost()
        }

        override fun prerender(
            parameters: CustomLayerRenderParameters,
        ): CustomLayerRenderConfiguration {
            clearMapboxErrors()
            // Null tile ids become an empty list, so prerender never receives null.
            val configuration =
                this@toMapbox.prerender(
                    parameters.toRenderScene(),
                    parameters.renderToTilesIDs ?: listOf(),
                )
            return configuration.toMapbox()
        }

        override fun render(parameters: CustomLayerRenderParameters) {
            clearMapboxErrors()
            // CommandBuffer and renderPassDescriptor are shared objects, not created per frame.
            this@toMapbox.render(
                scene = parameters.toRenderScene(),
                commandBuffer = CommandBuffer(),
                renderPassDescriptor = renderPassDescriptor,
            )
        }

        override fun renderToTile(tileID: CanonicalTileID) {
            clearMapboxErrors()
            this@toMapbox.renderToTile(
                commandEncoder = CommandEncoder(),
                tileId = tileID,
            )
        }
    }

/**
 * renderToTiles maps to isRenderToTileSupported.
 */
private fun CustomLayerRenderingHost.RenderConfiguration.toMapbox(): CustomLayerRenderConfiguration =
    CustomLayerRenderConfiguration.Builder()
        .isRenderToTileSupported(this.renderToTiles)
        .shouldRerenderTiles(shouldRerenderTiles)
        .build()

/**
 * Zoom is converted to Pangea's scale, and the matrices are narrowed from Double to Float, which
 * can lose precision.
 */
private fun CustomLayerRenderParameters.toRenderScene(): MapScene =
    MapScene(
        fieldOfView = fieldOfView,
        width = width,
        height = height,
        latitude = latitude,
        longitude = longitude,
        bearing = bearing,
        pitch = pitch,
        zoomLevel = zoom.convertToPangeaZoom(),
        projectionMatrix = projectionMatrix.map { it.toFloat() }.toFloatArray(),
        modelMatrix = projection.modelMatrix.map { it.toFloat() }.toFloatArray(),
        transitionMatrix = projection.transitionMatrix.map { it.toFloat() }.toFloatArray(),
        transitionPhase = projection.transitionPhase,
        depthRangeMinimum = depthRange.min,
        depthRangeMaximum = depthRange.max,
    )

/**
 * Update the style layer
 *
 * @param layer layer to update in the style
 */
internal fun Style.updateLayer(layer: MapboxLayer) {
}
