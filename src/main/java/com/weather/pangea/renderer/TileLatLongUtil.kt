/*
 * Converts tile-grid coordinates to degrees with the Web Mercator formulas.
 */
package com.weather.pangea.renderer

import com.mapbox.geojson.Point
import com.weather.pangea.cache.WmtsTile
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.pow
import kotlin.math.sinh

class TileLatLongUtil {
    companion object {
        const val MAXIMUM_LONGITUDE = 180.0
        private const val QUARTER_CIRCLE_DEGREES = 90.0
        private const val HALF_CIRCLE_DEGREES = 180.0
        private const val FULL_CIRCLE_DEGREES = 360.0

        fun Double.convertToDegrees(): Double {
            return this * HALF_CIRCLE_DEGREES / PI
        }

        fun tileToLatitude(y: Double, zoom: Int): Double {
            // Maps y from 0 to 2^zoom onto an angle from π down to -π; for example, at zoom 1 a y
            // of 1 gives n = 0, so latitude 0.
            val n = PI - 2.0 * PI * y / 2.0.pow(zoom.toDouble())
            return atan(sinh(n)).convertToDegrees()
        }

        fun tileToLongitude(x: Double, zoom: Int): Double {
            // Linear in x: for example, at zoom 1 an x of 1.5 gives 1.5/2*360-180 = 90.
            return x / 2.0.pow(zoom.toDouble()) * FULL_CIRCLE_DEGREES - HALF_CIRCLE_DEGREES
        }

        fun tileToPoint(tile: WmtsTile): Point {
            // Adding 0.5 targets the tile's center rather than its top-left corner.
            val lat = tileToLatitude(tile.y + 0.5, tile.lod.value)
            val lng = tileToLongitude(tile.x + 0.5, tile.lod.value)
            return Point.fromLngLat(lng, lat)
        }
    }
}
