/*
 * Converts between plain x/y/z tile numbers and Mapbox CanonicalTileID. It builds IDs with the
 * zoom argument moved to the front, walks up the quadtree to an ancestor or down to the four
 * children, and exposes the coordinates as Ints. It also turns an ID into a project Tile through a
 * caller-supplied factory, flipping y when the scheme is TMS.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.CanonicalTileID
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.geography.TileScheme

@Suppress("FunctionNaming")
internal fun MapboxTileId(x: Int, y: Int, z: Int): CanonicalTileID = CanonicalTileID(z.toByte(), x, y)

/**
 * Shifts x and y right by the zoom difference. For example, tile x=5, y=3, z=3 asked for z=1 gives
 * drop 2, x=1, y=0. The target zoom must lie in 0 until this.z.
 */
fun CanonicalTileID.findParent(z: Int): CanonicalTileID {
    require(z >= 0) { "z, $z, is negative" }
    require(z < this.z) { "z, $z, must be less than this, ${this.z}" }

    val drop = this.z - z
    val parentZ = this.z - drop
    return CanonicalTileID(
        parentZ.toByte(),
        x ushr drop,
        y ushr drop
    )
}

val CanonicalTileID.children: List<CanonicalTileID>
    get() {
        // Each child sits at double the parent's x and y, plus 0 or 1, one zoom deeper. The list
        // order is top-left, top-right, bottom-left, bottom-right.
        val nextZ = (z + 1).toByte()
        val xx = x * 2
        val yy = y * 2
        return listOf(
            CanonicalTileID(nextZ, xx, yy),
            CanonicalTileID(nextZ, xx + 1, yy),
            CanonicalTileID(nextZ, xx, yy + 1),
            CanonicalTileID(nextZ, xx + 1, yy + 1)
        )
    }

val CanonicalTileID.xCoord: Int
    get() = x

val CanonicalTileID.yCoord: Int
    get() = y

val CanonicalTileID.zCoord: Int
    get() = z.toInt()

internal fun <TileT : Tile> CanonicalTileID.toTile(
    size: Size,
    tileScheme: TileScheme,
    factory: (Int, Int, Int, Size) -> TileT
): TileT {
    val tmsY = if (tileScheme == TileScheme.TMS) {
        val maxNumberOfTilesInDimension = 1 shl z.toInt()
        // Flips the row count from the top. At z=2 there are 4 rows, so y=1 becomes 2.
        maxNumberOfTilesInDimension - y - 1
    } else {
        y
    }
    return factory(x, tmsY, z.toInt(), size)
}
