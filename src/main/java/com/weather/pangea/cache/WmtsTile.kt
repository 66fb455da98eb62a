/*
 * Represents a tile in WMTS row order. Construction rejects x or y outside 0 until mapSize, so
 * level 2 allows only 0..3. Conversion to TMS flips y.
 */
package com.weather.pangea.cache

data class WmtsTile(
    override val x: Int,
    override val y: Int,
    override val lod: LevelOfDetail
) : Tile {

    init {
        val range = 0 until lod.mapSize
        if (x !in range) {
            throw RuntimeException("Cannot construct a ${WmtsTile::class}. The given x $x is out of range $range.")
        }
        if (y !in range) {
            throw RuntimeException("Cannot construct a ${WmtsTile::class}. The given y $y is out of range $range.")
        }
    }

    override fun toTmsTile(): TmsTile {
        return TmsTile(x, flipAxis(y, lod), lod)
    }

    override fun toWmtsTile(): WmtsTile {
        return this
    }

    /**
     * Compares the packed keys of both tiles in WMTS form, so a TmsTile argument is flipped first;
     * at level 2, TMS y 0 compares as WMTS y 3.
     */
    override operator fun compareTo(other: Tile): Int {
        val k1 = uniqueKey(this)
        val k2 = uniqueKey(other.toWmtsTile())
        return when {
            k1 < k2 -> -1
            k1 > k2 -> 1
            else -> 0
        }
    }
}
