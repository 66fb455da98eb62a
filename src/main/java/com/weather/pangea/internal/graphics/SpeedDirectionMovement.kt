/*
 * Groups the units of speed and direction data with a CalculatedDouble adjuster for each, handed
 * together to a particle renderer's initialize.
 */
package com.weather.pangea.internal.graphics

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.data.DirectionUnit
import com.weather.pangea.data.SpeedUnit
import com.weather.pangea.visual.CalculatedDouble

@InternalPangeaApi
public data class SpeedDirectionMovement(
    internal val speedUnit: SpeedUnit,
    internal val speedAdjuster: CalculatedDouble,
    internal val directionUnit: DirectionUnit,
    internal val directionAdjuster: CalculatedDouble,
)
