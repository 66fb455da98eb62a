/*
 * Parses a comma-separated "west,south,east,north" string into GeoBounds. Null or blank input
 * returns null, and a part count other than four throws IllegalArgumentException.
 */
package com.weather.pangea.map

import com.weather.pangea.geography.GeoBounds

public fun String?.parseGeoBounds(): GeoBounds? {
    if (this == null || isBlank()) return null
    val parts = split(',')
    require(parts.size == 4) { "Invalid maxBoundsString $this, should be 4 numbers separated by ','" }
    val (westString, southString, eastString, northString) = parts
    val west = westString.toDouble { "Invalid number for maxBounds.west, \"$it\"" }
    val south = southString.toDouble { "Invalid number for maxBounds.south, \"$it\"" }
    val east = eastString.toDouble { "Invalid number for maxBounds.east, \"$it\"" }
    val north = northString.toDouble { "Invalid number for maxBounds.north, \"$it\"" }
    return GeoBounds(west, south, east, north)
}

private inline fun String.toDouble(errorCreator: (String) -> String): Double =
    toDoubleOrNull() ?: throw NumberFormatException(errorCreator(this))
