/*
 * Pairs a data tileset with an optional palette tileset for one time.
 */
package com.weather.pangea.layer.grid

import com.weather.pangea.source.Tileset

data class GridTileset(val data: Tileset, val palette: Tileset?)
