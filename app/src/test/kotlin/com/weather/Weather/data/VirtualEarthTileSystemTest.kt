package com.weather.Weather.data

import org.junit.Assert.assertEquals
import org.junit.Test

/** L01 classic map: a place maps to its map tile and quadkey and back; the poles and the date line stay on the map's edge pixels. */
class VirtualEarthTileSystemTest {

    private val tiles = VirtualEarthTileSystem()

    @Test
    fun placeMapsToItsTileAndQuadkeyAndBack() {
        val pixel = tiles.LatLongToPixelXY(33.749, -84.388, 10)
        assertEquals(listOf(69623, 104938), listOf(pixel.x, pixel.y))
        val tile = tiles.LatLongToTileXY(33.749, -84.388, 10)
        assertEquals(listOf(271, 409), listOf(tile.x, tile.y))
        assertEquals("0320023113", tiles.TileXYToQuadKey(tile.x, tile.y, 10))

        val back = tiles.PixelXYToLatLong(pixel.x, pixel.y, 10)
        assertEquals(33.749, back.latitude, 1e-3)
        assertEquals(-84.388, back.longitude, 1e-3)
    }

    @Test
    fun polesAndDateLineStayOnTheEdgePixels() {
        val corner = tiles.LatLongToPixelXY(90.0, 180.0, 1)
        assertEquals(listOf(511, 0), listOf(corner.x, corner.y))
        assertEquals(85.05112878, tiles.PixelXYToLatLong(0, -1_000, 1).latitude, 1e-9)
        assertEquals(2_147_483_648L, VirtualEarthTileSystem.MapSize(23))
        assertEquals("", tiles.TileXYToQuadKey(3, 5, 0))
    }
}
