/*
 * Represents a tile in TMS row order. Construction rejects x or y outside 0 until mapSize, so
 * level 2 allows only 0..3. Conversion to WMTS flips y.
 */
package com.weather.pangea.cache

data class TmsTile(
    override val x: Int,
    override val y: Int,
    override val lod: LevelOfDetail
) : Tile {

    init {
        val range = 0 until lod.mapSize
        if (x !in range) {
            throw RuntimeException("Cannot construct a ${TmsTile::class}. The given x $x is out of range $range.")
        }
        if (y !in range) {
            throw RuntimeException("Cannot construct a ${TmsTile::class}. The given y $y is out of range $range.")
        }
    }

    override fun toTmsTile(): TmsTile {
        return this
    }

    override fun toWmtsTile(): WmtsTile {
        return WmtsTile(x, flipAxis(y, lod), lod)
    }

    /**
     * Compares the packed keys of both tiles in TMS form, so a WmtsTile argument is flipped first;
     * at level 1, WMTS y 0 compares as TMS y 1.
     */
    override operator fun compareTo(other: Tile): Int {
        val k1 = uniqueKey(this)
        val k2 = uniqueKey(other.toTmsTile())
        return when {
            k1 < k2 -> -1
            k1 > k2 -> 1
            else -> 0
        }
    }
}
