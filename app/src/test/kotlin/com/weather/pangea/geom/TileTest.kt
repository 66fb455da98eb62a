package com.weather.pangea.geom

import org.junit.Assert.assertEquals
import org.junit.Test

/** J09 radar and maps: the world's tile count at a zoom level is 4^zoom, street zoom levels included. */
class TileTest {

    @Test
    fun theWorldTileCountHoldsAtStreetZoomLevels() {
        assertEquals(listOf(1L, 4L, 1L shl 32, 1L shl 36), listOf(0, 1, 16, 18).map { Tile.tileCount(it) })
    }
}
