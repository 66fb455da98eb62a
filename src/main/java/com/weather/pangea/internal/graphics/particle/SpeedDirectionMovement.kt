/*
 * Value-compared pairing of a speed unit and a direction unit, each with its CalculatedDouble
 * adjuster.
 */
package com.weather.pangea.internal.graphics.particle

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.data.DirectionUnit
import com.weather.pangea.data.SpeedUnit
import com.weather.pangea.visual.CalculatedDouble

@InternalPangeaApi
data class SpeedDirectionMovement(
    val speedUnit: SpeedUnit,
    val speedAdjuster: CalculatedDouble,
    val directionUnit: DirectionUnit,
    val directionAdjuster: CalculatedDouble
)
