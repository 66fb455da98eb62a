package com.weather.pangea.source.interpolation

import com.weather.pangea.data.DataTile
import com.weather.pangea.source.NeighboringTiles
import com.weather.pangea.source.getBottomTile
import com.weather.pangea.source.getLeftTile
import com.weather.pangea.source.getRightTile
import com.weather.pangea.source.getTopTile

/**
 * Fills the data of a child tile from its ancestor [baseTile], one ancestor value at a time: each
 * value of the ancestor becomes a [step] by [step] block of the child.
 */
interface DataAreaInterpolator {
    val baseTile: DataTile<FloatArray>
    val step: Int

    /** The child's values, row-major, as far as they have been interpolated. */
    val childData: FloatArray

    /**
     * The ancestor and those of its neighbors whose data is needed to interpolate the ancestor's
     * values from column [startX] and row [startY] up to, not including, [endX] and [endY].
     */
    fun calculateRequiredTiles(startX: Int, startY: Int, endX: Int, endY: Int): NeighboringTiles<FloatArray>

    /**
     * Interpolates the ancestor's value at column [x], row [y] of [data] into the block of the
     * child starting at column [outX], row [outY].
     */
    fun interpolateArea(x: Int, y: Int, outX: Int, outY: Int, data: NeighboringTileData)
}

/**
 * The part the interpolators share: the child's buffer, as large as the ancestor, and the
 * neighbors needed when the area comes within [margin] values of an edge.
 */
abstract class AbstractDataAreaInterpolator(
    override val baseTile: DataTile<FloatArray>,
    override val step: Int,
    private val margin: Int,
) : DataAreaInterpolator {
    protected val dimension: Int = baseTile.size.width.toInt()

    override val childData: FloatArray = FloatArray(dimension * dimension)

    override fun calculateRequiredTiles(startX: Int, startY: Int, endX: Int, endY: Int): NeighboringTiles<FloatArray> {
        if (margin == 0) return NeighboringTiles(baseTile)
        return NeighboringTiles(
            center = baseTile,
            left = if (startX - margin < 0) baseTile.getLeftTile() else null,
            right = if (endX - 1 + margin >= dimension) baseTile.getRightTile() else null,
            top = if (startY - margin < 0) baseTile.getTopTile() else null,
            bottom = if (endY - 1 + margin >= dimension) baseTile.getBottomTile() else null,
        )
    }
}

/**
 * Repeats each ancestor value over its whole block.
 */
class NearestNeighborAreaInterpolator(
    baseTile: DataTile<FloatArray>,
    step: Int,
) : AbstractDataAreaInterpolator(baseTile, step, margin = 0) {

    override fun interpolateArea(x: Int, y: Int, outX: Int, outY: Int, data: NeighboringTileData) {
        val value = data.valueAt(x, y)
        for (row in outY until outY + step) {
            childData.fill(value, row * dimension + outX, row * dimension + outX + step)
        }
    }
}

/**
 * Interpolates each child value from the 4 by 4 ancestor values around it with [interpolator].
 * A child value's position in the ancestor is taken at the centers of the values, so the block of
 * ancestor value x spans x - 0.5 to x + 0.5, and samples from x - 2 to x + 2 may be read.
 */
class BicubicAreaInterpolator(
    baseTile: DataTile<FloatArray>,
    step: Int,
    private val interpolator: BicubicInterpolator,
) : AbstractDataAreaInterpolator(baseTile, step, margin = 2) {
    private val block = FloatArray(16)

    override fun interpolateArea(x: Int, y: Int, outX: Int, outY: Int, data: NeighboringTileData) {
        val nearest = data.valueAt(x, y)
        for (j in 0 until step) {
            val sourceY = y + (j + 0.5f) / step - 0.5f
            val baseY = kotlin.math.floor(sourceY).toInt()
            val fractionY = sourceY - baseY
            for (i in 0 until step) {
                val sourceX = x + (i + 0.5f) / step - 0.5f
                val baseX = kotlin.math.floor(sourceX).toInt()
                val fractionX = sourceX - baseX
                for (n in 0..3) {
                    for (m in 0..3) {
                        block[n * 4 + m] = data.valueAt(baseX - 1 + m, baseY - 1 + n)
                    }
                }
                childData[(outY + j) * dimension + outX + i] =
                    interpolator.interpolate(block, fractionX, fractionY, nearest)
            }
        }
    }
}
