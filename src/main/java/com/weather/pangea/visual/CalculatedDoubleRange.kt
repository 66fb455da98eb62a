package com.weather.pangea.visual

import com.weather.pangea.core.DoubleRange

/**
 * Allows to calculate a [DoubleRange] value based on an input value
 */
sealed interface CalculatedDoubleRange {
    /**
     * Resolves the value that corresponds to input.
     *
     * @param input the source value
     * @return a new value that can be thought of as the
     * result of filtering or processing,
     * only null if there is no resulting value
     */
    fun resolve(input: Double): DoubleRange?
}
