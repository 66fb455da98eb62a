package com.weather.pangea.cache

/**
 * A map tile at a level of detail, addressed in either the TMS or the WMTS row convention.
 * Tiles of both kinds compare by level of detail, then row, then column.
 */
interface Tile : Comparable<Tile> {
    val x: Int
    val y: Int
    val lod: LevelOfDetail

    fun toTmsTile(): TmsTile
    fun toWmtsTile(): WmtsTile
}
