/*
 * Reads the first two comma-separated fields as doubles.
 */
package com.weather.corgikit.sdui.rendernodes.notification.usecase

internal fun String.toLatLng(): Pair<Double?, Double?> {
    val split = split(",")
    return try {
        Pair(split[0].toDouble(), split[1].toDouble())
    } catch (exception: Exception) {
        // Fewer than two fields or unparsable text give (null, null).
        Pair(null, null)
    }
}
