/*
 * Mutable builder holding the same fields and defaults as ParticleLineStyle; that class's options
 * constructor reads it, and its copy fills one from an existing style before applying the caller's
 * changes.
 */
package com.weather.pangea.visual

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.PropertyDelegates

@ExperimentalPangeaApi
class ParticleLineStyleOptions {
    var width by PropertyDelegates.precondition(1.0) { requirePositive(it, "width") }

    /**
     * Invalid lengths are rejected on assignment, so withLength(1.5) throws from require before
     * any ParticleLineStyle is created.
     */
    var length by PropertyDelegates.precondition(0.5) { require(it in 0.0..1.0) { "length must be in range, 0.0 <= $it <= 1.0" } }

    var color: CalculatedColor = MAGENTA_LITERAL
    var directionVariance: CalculatedDoubleRange = DoubleRangeLiteral.ZERO
    var speedVariance: CalculatedDoubleRange = DoubleRangeLiteral.ZERO

    fun withColor(color: CalculatedColor) = apply { this.color = color }

    fun withDirectionVariance(directionVariance: CalculatedDoubleRange) = apply { this.directionVariance = directionVariance }

    fun withLength(length: Double) = apply { this.length = length }

    fun withSpeedVariance(speedVariance: CalculatedDoubleRange) = apply { this.speedVariance = speedVariance }

    /**
     * Each with method returns this builder, so calls can be chained.
     */
    fun withWidth(width: Double) = apply { this.width = width }
}
