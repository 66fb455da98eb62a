package com.weather.pangea.mapbox.internal

/**
 * A layer that draws itself into the map as a custom layer. Each engine adds what it needs to reach
 * its host: [AndroidCustomLayerContext] carries a Mapbox host, [CustomLayerRenderingHost] renders
 * through Pangea's graphics layer.
 */
interface CustomLayerContext
