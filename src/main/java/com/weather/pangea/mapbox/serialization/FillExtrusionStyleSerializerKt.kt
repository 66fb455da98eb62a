/*
 * Defines MINIMUM_DISTANCE, a Distance of zero meters visible within this module.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.Distance
import com.weather.pangea.geography.toMeters

internal val MINIMUM_DISTANCE: Distance = 0.0.toMeters()
