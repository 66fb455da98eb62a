@file:JvmName("TileKt")

package com.weather.pangea.cache


fun flipAxis(coord: Int, lod: LevelOfDetail): Int {
    return lod.mapSize - 1 - coord
}

typealias Key = Long

fun uniqueKey(tile: Tile): Key {
    // We declare the variable type in order to be sure the calculation of the key is
    // correct.
    // If the function return type changes, the code won't compile.
    val key: Key =
        (tile.lod.value.toLong() shl supportedLODs.last) or
                // Infix calls group left to right, giving lod shl 58 or y shl 29 or x.
                tile.y.toLong() shl supportedLODs.last or
                tile.x.toLong()
    return key
}
