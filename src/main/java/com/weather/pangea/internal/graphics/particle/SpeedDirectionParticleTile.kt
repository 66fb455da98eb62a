/*
 * A ParticleTile variant that adds separate speed and direction textures, both nullable, alongside
 * the overridden bounds, tile, world index and style texture.
 */
package com.weather.pangea.internal.graphics.particle

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Tile
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.internal.graphics.TextureDetails

@InternalPangeaApi
class SpeedDirectionParticleTile(
    override val bounds: GeoBounds,
    override val tile: Tile,
    override val world: Int,
    val speedTexture: TextureDetails?,
    val directionTexture: TextureDetails?,
    override val styleTexture: TextureDetails?
) : ParticleTile()
