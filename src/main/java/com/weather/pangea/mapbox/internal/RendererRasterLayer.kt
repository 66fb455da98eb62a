package com.weather.pangea.mapbox.internal

/**
 * A renderer layer drawing raster tiles.
 */
interface RendererRasterLayer : RendererLayer, RendererTileLayer, RendererDraping
