/*
 * Holds speed and direction tilesets together with an optional style tileset.
 */
package com.weather.pangea.source.particle

import com.weather.pangea.source.Tileset

data class SpeedDirectionParticleTileset(
    val speedTileset: Tileset,
    val directionTileset: Tileset,
    val styleTileset: Tileset?
)
