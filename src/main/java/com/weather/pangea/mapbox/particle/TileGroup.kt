/*
 * Holds two sets of float-array data tiles, labelled covering and available, both empty by
 * default.
 */
package com.weather.pangea.mapbox.particle

import com.weather.pangea.data.DataTile

data class TileGroup(
    internal val coveringTiles: Set<DataTile<FloatArray>>,
    internal val availableTiles: Set<DataTile<FloatArray>>

) {
    internal constructor() : this(setOf(), setOf())
}
