/*
 * A constant number that ignores the input; ZERO and ONE are shared module-internal instances.
 */
package com.weather.pangea.visual

data class DoubleLiteral(val value: Double) : CalculatedDouble {
    override fun resolve(input: Double): Double = value

    companion object {
        internal val ZERO = DoubleLiteral(0.0)
        internal val ONE = DoubleLiteral(1.0)
    }
}
