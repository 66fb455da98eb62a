package com.weather.pangea.visual

/**
 * Represents an android color integer value (RGB + alpha)
 */
sealed interface CalculatedColor {
    /**
     * Resolves the color integer that corresponds to input.
     *
     * @param input the source value
     * @return a new value that can be thought of as the
     * result of filtering or processing,
     * only null if there is no resulting value
     */
    fun resolve(input: Double): Int?
}
