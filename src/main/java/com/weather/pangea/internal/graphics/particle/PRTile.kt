/*
 * Identifies a map tile by zoom, column, row and a wrap count that marks which copy of the world
 * it lies in. From these it derives geographic bounds, approximate surface area, neighboring tiles
 * and a normalized Web Mercator position. Neighbor lookup wraps columns across the antimeridian by
 * changing wrap. Equality and hashing use x, y, z and wrap but ignore the tile scheme.
 */
package com.weather.pangea.internal.graphics.particle

import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.core.convertToRadians
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.MercatorProjection
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sin

/**
 * Mean Earth radius in meters for a spherical model, used only for area.
 */
private const val EARTH_RADIUS_SPHERE = 6371000.0
private const val DEFAULT_TILE_PIXEL_SIZE = 256.0

/**
 * A 256 by 256 pixel size, passed with the tile coordinates when converting to bounds.
 */
internal val TILE_SIZE_PLACEHOLDER = Size(DEFAULT_TILE_PIXEL_SIZE, DEFAULT_TILE_PIXEL_SIZE)

internal class PRTile(
    internal val z: Int,
    internal val x: Int,
    internal val y: Int,
    internal val wrap: Int = 0,
    internal val tileScheme: PRTileScheme = PRTileScheme.WMTS
) {
    /**
     * Returns the approximate area (in m^2) represented by the tile, based on the north, south, east and west
     * edges of the tile's bounds.
     */
    internal val areaInSquareMeters: Double
        get() {
            // using an approximation of EQUIRECTANGULAR area calculation
            val boundsOfTile = bounds
            val northCoordinate = convertToRadians(boundsOfTile.north)
            val southCoordinate = convertToRadians(boundsOfTile.south)
            val eastCoordinate = convertToRadians(boundsOfTile.east)
            val westCoordinate = convertToRadians(boundsOfTile.west)
            // R squared times the difference of latitude sines, multiplied by the longitude span
            // in radians, gives the area of a latitude and longitude rectangle on the sphere.
            val approxEquirectangularLatitudeArea = abs(sin(northCoordinate) - sin(southCoordinate)) * (EARTH_RADIUS_SPHERE * EARTH_RADIUS_SPHERE)
            val approxEquirectangularLongitudeArea = abs(eastCoordinate - westCoordinate)
            return approxEquirectangularLongitudeArea * approxEquirectangularLatitudeArea
        }

    /**
     * Returns the [GeoBounds] that covers this tile.
     */
    internal val bounds: GeoBounds
        get() = MercatorProjection.convertToBounds(Tile(x, y, z, TILE_SIZE_PLACEHOLDER))

    // Neighbors are listed as the row above from left to right, then left and right, then the row
    // below; the tile itself is excluded. At zoom 0, offsets sharing a horizontal value give equal
    // tiles, so the list repeats entries.
    internal val neighbors: List<PRTile>
        get() {
            return listOf(
                -1 to -1,
                0 to -1,
                1 to -1,
                -1 to 0,
                1 to 0,
                -1 to 1,
                0 to 1,
                1 to 1
            ).map { neighbor(it.first, it.second) }
        }

    // The column is taken modulo 2^z, and wrap shifts by one when the column leaves range. For
    // example, at z=2 with x=3 and horizontal 1, the result is x=0 with wrap+1. Rows are not
    // clamped, and the result takes the default WMTS scheme.
    internal fun neighbor(horizontal: Int, vertical: Int): PRTile {
        if (z == 0) {
            // The single world tile only meets copies of itself, so vertical is ignored and
            // horizontal shifts wrap directly.
            return PRTile(0, 0, 0, wrap + horizontal)
        }

        val zoomLevel = 2.0.pow(z).toInt()
        return PRTile(
            z,
            (x + horizontal + zoomLevel) % zoomLevel,
            y + vertical,
            when {
                x + horizontal < 0 -> {
                    wrap - 1
                }

                x + horizontal >= zoomLevel -> {
                    wrap + 1
                }

                else -> {
                    wrap
                }
            }
        )
    }

    override fun equals(other: Any?): Boolean {
        return if (other === this) {
            true
        } else {
            if (other is PRTile) {
                other.x == this.x && other.y == this.y && other.z == this.z && other.wrap == this.wrap
            } else {
                false
            }
        }
    }

    override fun hashCode(): Int {
        var result: Int = x
        result = result * 31 + y
        result = result * 31 + z
        result = result * 31 + wrap
        return result
    }

    // The world spans 0 to 1, and wrap adds whole-world offsets. For example, z=1, x=1, y=0,
    // wrap=-1 gives (-0.5, 0, 0.5).
    internal fun tileToEPSG3857Normalized(): EPSG3857Result {
        val n = 2.0.pow(this.z.toDouble())
        return EPSG3857Result(this.x / n + this.wrap, this.y / n, 1.0 / n)
    }

    // Omits wrap and scheme, so tiles that differ only by wrap print the same.
    override fun toString(): String {
        return "$z/$x/$y"
    }

    internal data class EPSG3857Result(internal val x: Double, internal val y: Double, internal val normalizedTileSize: Double)

    companion object {
        /**
         * The tile gets wrap 0 and the WMTS scheme.
         */
        internal fun fromCoordinate(coordinate: GeoPoint, zoom: Int): PRTile {
            val result = MercatorProjection.convertToTile(coordinate, zoom)
            return PRTile(result.z, result.x, result.y)
        }
    }
}
