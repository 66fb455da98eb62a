@file:JvmName("CustomRasterSourceKt")

package com.weather.pangea.mapbox.custom.raster

import com.weather.pangea.core.Size

// Pixel size of an empty tile; such tiles are replaced with a transparent image.
internal val SUN_EMPTY_TILE_SIZE = Size(1.0, 1.0)
