/*
 * Pairs the calculated adjusters applied to the U and V components of particle movement.
 */
package com.weather.pangea.internal.graphics.particle

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.visual.CalculatedDouble

@InternalPangeaApi
data class GraphicsUVMovement(
    val uAdjuster: CalculatedDouble,
    val vAdjuster: CalculatedDouble
)
