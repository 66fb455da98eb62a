package com.weather.pangea.core

/**
 * A point on the screen or in a flat projection, in pixels or projected units; [z] is optional.
 */
public data class Point(
    val x: Double,
    val y: Double,
    val z: Double? = null,
)
