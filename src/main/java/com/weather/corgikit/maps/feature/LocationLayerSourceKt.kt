@file:JvmName("LocationLayerSourceKt")

package com.weather.corgikit.maps.feature

/**
 * The maximum radius of the pulsing circle around a [MapLocation].
 */
private const val PULSE_MAX_RADIUS = 65.0


/**
 * The minimum radius of the pulsing circle, so the radius spans 13..65.
 */
private const val PULSE_MIN_RADIUS = 13.0

/**
 * The maximum opacity of the pulsing circle.
 *
 * Opacity is from 0..1
 */
private const val PULSE_MAX_OPACITY = 0.3


/**
 * The minimum opacity, so the pulse spans 0.0..0.3.
 */
private const val PULSE_MIN_OPACITY = 0.0
