// Stand-in for Mapbox Maps v10/v11 (com.mapbox.maps:android is not served): a tile id, z first.
package com.mapbox.maps

data class CanonicalTileID(val z: Byte, val x: Int, val y: Int)
