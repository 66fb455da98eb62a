/*
 * Holds a source and three ids, where the three-argument constructor leaves topEndId null.
 */
package com.weather.pangea.mapbox

data class MapboxBasemapClassic(
    val source: String,
    val bottomEndId: String,
    val middleEndId: String,
    val topEndId: String?
) {
    constructor(source: String, bottomEndId: String, middleEndId: String) :
        this(source, bottomEndId, middleEndId, null)
}
