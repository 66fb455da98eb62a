/*
 * Wraps a RasterLayer, delegating tile and draping behavior to wrappers around it.
 */
package com.weather.pangea.mapbox.internal

import com.weather.pangea.renderer.RasterLayer

internal class RendererRasterLayerWrapper(override val host: RasterLayer) :
        AndroidRendererLayer(),
        RendererRasterLayer,
        RendererTileLayer by TileLayerWrapper(host),
        RendererDraping by DrapingWrapper(host)
