/*
 * Groups the puck's appearance settings into one immutable value, so data class equality compares
 * every color, flag, image and the optional slot at once.
 */
package com.weather.pangea.mapbox.internal

internal data class PuckConfiguration(
    internal val opacity: Double,
    internal val accuracyRingColor: Int,
    internal val accuracyRingBorderColor: Int,
    internal val accuracyRingEnabled: Boolean,
    internal val pulsingColor: Int,
    internal val pulsingEnabled: Boolean,
    internal val shadowImage: PuckImage,
    internal val topImage: PuckImage,
    internal val bearingImage: PuckImage,
    internal val slot: String?
)
