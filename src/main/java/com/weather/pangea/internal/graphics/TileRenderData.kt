/*
 * Pairs a tile's texture with the texture-coordinate bounds to sample and the tile's geographic
 * bounds.
 */
package com.weather.pangea.internal.graphics

import com.weather.pangea.core.Bounds
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.geography.GeoBounds

@InternalPangeaApi
public data class TileRenderData(
    internal val texture: Texture,
    internal val textureCoordinates: Bounds,
    internal val tileBounds: GeoBounds,
)
