@file:JvmName("NeighborTextureCheckKt")

package com.weather.pangea.internal.graphics.grid

import com.weather.pangea.internal.graphics.Texture
import com.weather.pangea.internal.graphics.TextureDetails
import kotlin.math.abs

/**
 * Checks if a neighbor texture is valid for rendering: texture exists, not NULL, and at the same
 * zoom level.
 */
internal fun TextureDetails?.isValidNeighbor(centerScale: Double): Boolean =
    this != null &&
        texture != Texture.NULL &&
        abs(scale - centerScale) < NEIGHBOR_SCALE_DELTA
