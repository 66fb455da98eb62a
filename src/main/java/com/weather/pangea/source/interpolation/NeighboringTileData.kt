package com.weather.pangea.source.interpolation

import com.weather.pangea.data.DataTile
import com.weather.pangea.source.NeighboringTiles

/**
 * The data of a square tile, [dimension] values a side, row-major, with the adjoining edge of each
 * neighbor that was fetched: [top] is the last row of the tile above, [bottom] the first row of the
 * tile below, [left] the last column of the tile to the left and [right] the first column of the
 * tile to the right.
 */
class NeighboringTileData(
    val center: FloatArray,
    val dimension: Int,
    val top: DataStripe = EmptyDataStripe,
    val bottom: DataStripe = EmptyDataStripe,
    val left: DataStripe = EmptyDataStripe,
    val right: DataStripe = EmptyDataStripe,
) {

    /**
     * The value at column [x], row [y] of the center tile. A position past an edge is read from
     * that edge's neighbor, checked in the order top, bottom, left, right; where no neighbor is
     * there, the position is clamped to the center tile's edge.
     */
    fun valueAt(x: Int, y: Int): Float {
        val last = dimension - 1
        val clampedX = x.coerceIn(0, last)
        val clampedY = y.coerceIn(0, last)
        return when {
            y < 0 && top !== EmptyDataStripe -> top.valueAt(clampedX)
            y > last && bottom !== EmptyDataStripe -> bottom.valueAt(clampedX)
            x < 0 && left !== EmptyDataStripe -> left.valueAt(clampedY)
            x > last && right !== EmptyDataStripe -> right.valueAt(clampedY)
            else -> center[clampedY * dimension + clampedX]
        }
    }
}

/**
 * Gathers the data of these tiles from the downloaded [parents] (matched by position): the center
 * tile's values and the adjoining edges of the neighbors.
 */
fun NeighboringTiles<FloatArray>.extractDataFrom(parents: List<DataTile<FloatArray>>): NeighboringTileData {
    fun dataOf(tile: DataTile<FloatArray>?): FloatArray? = tile?.let { wanted ->
        parents.firstOrNull { it.x == wanted.x && it.y == wanted.y && it.z == wanted.z }?.data
    }
    val dimension = center.size.width.toInt()
    return NeighboringTileData(
        center = dataOf(center) ?: FloatArray(0),
        dimension = dimension,
        top = dataOf(top)?.bottomStripe(dimension) ?: EmptyDataStripe,
        bottom = dataOf(bottom)?.topStripe(dimension) ?: EmptyDataStripe,
        left = dataOf(left)?.rightStripe(dimension) ?: EmptyDataStripe,
        right = dataOf(right)?.leftStripe(dimension) ?: EmptyDataStripe,
    )
}
