/*
 * Immutable camera placement made of an optional altitude, position and target, usable wherever
 * PositionOptions is expected.
 */
package com.weather.pangea.map

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.geography.Distance
import com.weather.pangea.geography.GeoPoint

@ExperimentalPangeaApi
data class CameraOptions(
    val altitude: Distance? = null,
    val position: GeoPoint? = null,
    val target: GeoPoint? = null
) : PositionOptions
