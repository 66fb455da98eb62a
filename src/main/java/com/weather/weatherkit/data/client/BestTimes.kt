/*
 * Holds hourly Slot scores for a whole window plus an optional best Block.
 */
package com.weather.weatherkit.data.client

data class BestTimes(
    val window: List<Slot>,
    val bestTimes: Block?
) : WeatherClientData {

    data class Slot(
        val hour: String?,
        val score: Double?
    )

    /**
     * Block bounds and summary scores may be null; its hours list never is.
     */
    data class Block(
        val start: String?,
        val end: String?,
        val mean: Double?,
        val avg: Double?,
        val worst: Double?,
        val hours: List<Slot>
    )
}
