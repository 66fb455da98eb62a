/*
 * Serializable holder for the list of Mercator tiles that forms a tileset.
 */
package com.weather.pangea.source.grid

import kotlinx.serialization.Serializable

@Serializable
internal class SunGridMercatorTileset(internal val tiles: List<SunGridMercatorTile>)
