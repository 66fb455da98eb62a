/*
 * Result of UVParticleSource.findTileset: u and v tilesets, plus an optional style tileset.
 */
package com.weather.pangea.source.particle

import com.weather.pangea.source.Tileset

data class UVParticleTileset(
    val uTileset: Tileset,
    val vTileset: Tileset,
    val styleTileset: Tileset?
)
