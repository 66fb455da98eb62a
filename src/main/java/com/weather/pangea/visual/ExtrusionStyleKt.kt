/*
 * Holds the zero-meter distance used as the default extrusion height and base.
 */
@file:JvmName("ExtrusionStyleKt")

package com.weather.pangea.visual

import com.weather.pangea.geography.Distance
import com.weather.pangea.geography.toMeters

internal val MINIMUM_DISTANCE: Distance = 0.0.toMeters()
