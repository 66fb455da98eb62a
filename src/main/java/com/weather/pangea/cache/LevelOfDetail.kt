/*
 * Levels of detail run from 0 to 29, and each level doubles the tiles per axis; for example, level
 * 3 gives a mapSize of 8.
 */
package com.weather.pangea.cache

val supportedLODs = 0..29

val Int.lod: LevelOfDetail
    get() = LevelOfDetail(this)


data class LevelOfDetail(val value: Int) : Comparable<LevelOfDetail> {

    init {
        require(value in supportedLODs) {
            "Cannot construct a ${LevelOfDetail::class}. The given value $value is out of range $supportedLODs."}
    }

    val mapSize: Int
        get() = 1 shl value

    override fun compareTo(other: LevelOfDetail): Int {
        // Subtraction cannot overflow because both values lie in 0..29.
        return value - other.value
    }
}
