/*
 * Bundles the covering map tiles with three tile groups (primary, secondary and style); the
 * no-argument constructor starts all four empty.
 */
package com.weather.pangea.mapbox.particle

import com.weather.pangea.core.Tile

data class Tiles(
    internal val coveringTiles: Set<Tile>,
    internal val primaryTiles: TileGroup,
    internal val secondaryTiles: TileGroup,
    internal val styleTiles: TileGroup
) {
    internal constructor() : this(setOf(), TileGroup(), TileGroup(), TileGroup())
}
