@file:JvmName("GridRendererKt")

package com.weather.pangea.internal.graphics.grid

/**
 * Maximum scale difference to consider tiles at the same zoom level for neighbor blending.
 */
internal const val NEIGHBOR_SCALE_DELTA = 0.0000001
