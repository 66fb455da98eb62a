/*
 * Holds a particle tile's geographic bounds, map tile, world index and U, V and style textures,
 * any of which may be null.
 */
package com.weather.pangea.internal.graphics.particle

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Tile
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.internal.graphics.TextureDetails

@InternalPangeaApi
class UVParticleTile(
    override val bounds: GeoBounds,
    override val tile: Tile,
    override val world: Int,
    val uTexture: TextureDetails?,
    val vTexture: TextureDetails?,
    override val styleTexture: TextureDetails?
) : ParticleTile()
