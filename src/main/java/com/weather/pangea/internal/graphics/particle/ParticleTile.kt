/*
 * Sealed base for tiles given to a particle renderer: each subtype supplies its map tile, world
 * index, geographic bounds and an optional style texture.
 */
package com.weather.pangea.internal.graphics.particle

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Tile
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.internal.graphics.TextureDetails

@InternalPangeaApi
sealed class ParticleTile {
    abstract val tile: Tile
    abstract val world: Int
    abstract val bounds: GeoBounds
    abstract val styleTexture: TextureDetails?
}
