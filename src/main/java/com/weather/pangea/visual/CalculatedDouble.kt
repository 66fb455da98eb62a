package com.weather.pangea.visual

/**
 * Answers the question: “Given an [input] value, what new value are you?”
 */
sealed interface CalculatedDouble {
    /**
     * Resolves the value that corresponds to input.
     *
     * @param input the source value
     * @return a new value that can be thought of as the
     * result of filtering or processing,
     * only null if there is no resulting value
     */
    fun resolve(input: Double): Double?
}
